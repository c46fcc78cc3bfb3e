/*
 * Dialog button handler that goes on to the main screen through openMainActivity, whatever button
 * index it receives.
 */
package com.jalrotro.beat.activity;

import android.content.DialogInterface;

class SplashRetryDialogListener implements DialogInterface.OnClickListener {

	final SplashScreenActivity activity;
	
	SplashRetryDialogListener(SplashScreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openMainActivity();
	}
}
