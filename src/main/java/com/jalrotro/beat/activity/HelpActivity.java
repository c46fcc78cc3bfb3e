package com.jalrotro.beat.activity;

import android.os.Bundle;

import com.jalrotro.beat.R;

/**
 * Shows the help layout. The title is the literal "Guida", not a string resource.
 */
public class HelpActivity extends android.support.v7.a.g
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.help_activity_layout);
		android.support.v7.app.ActionBar action = getSupportActionBar();
		action.a("Guida");
		action.a(R.drawable.ic_beat_the_dealer_action_bar);
	}
	
}
