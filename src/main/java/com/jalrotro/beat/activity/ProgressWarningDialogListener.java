package com.jalrotro.beat.activity;

import android.view.View;

/**
 * Uses whatever interstitial the activity holds at click time, not necessarily this dialog.
 */
class ProgressWarningDialogListener implements View.OnClickListener {

	final ProgressHandler handler;
	
	ProgressWarningDialogListener(ProgressHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		a.a.a.a.a.d.a(handler.activity.interstitial);
	}
}
