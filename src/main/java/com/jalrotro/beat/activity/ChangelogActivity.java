/*
 * Shows the changelog layout and does nothing else.
 */
package com.jalrotro.beat.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jalrotro.beat.R;

public class ChangelogActivity extends Activity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changelog_layout);
	}

	
}
