package com.jalrotro.beat.activity;

import android.view.View;

/**
 * Reads activity.interstitial when clicked, so the value may have been replaced since.
 */
class ProgressWarningDialogListenerB implements View.OnClickListener {

	final ProgressHandler handler;
	
	ProgressWarningDialogListenerB(ProgressHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		a.a.a.a.a.d.a(handler.activity.interstitial);
	}
}
