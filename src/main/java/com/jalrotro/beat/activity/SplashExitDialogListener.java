/*
 * Dialog button handler that builds a DatabaseImporter for the splash activity; the new object is
 * not kept, so all its effect comes from its constructor.
 */
package com.jalrotro.beat.activity;

import android.content.DialogInterface;

import com.jalrotro.beat.utility.DatabaseImporter;

class SplashExitDialogListener implements DialogInterface.OnClickListener  {

	final SplashScreenActivity activity;
	
	SplashExitDialogListener(SplashScreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new DatabaseImporter(activity);
	}
}
