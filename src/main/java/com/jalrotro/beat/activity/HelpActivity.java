/*
 * Shows the help layout and gives the action bar a fixed title and the app icon; up navigation is
 * not enabled here.
 */
package com.jalrotro.beat.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import com.jalrotro.beat.R;

public class HelpActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.help_activity_layout);
		ActionBar action = getActionBar();
		action.setTitle("Guida");
		action.setIcon(R.drawable.ic_beat_the_dealer_action_bar);
	}
	
}
