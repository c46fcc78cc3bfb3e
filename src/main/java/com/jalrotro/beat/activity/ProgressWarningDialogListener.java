package com.jalrotro.beat.activity;

import android.view.View;

import de.keyboardsurfer.android.widget.crouton.Crouton;

/**
 * Uses whatever extend notice the activity holds at click time, not necessarily this dialog.
 */
class ProgressWarningDialogListener implements View.OnClickListener {

	final ProgressHandler handler;
	
	ProgressWarningDialogListener(ProgressHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		Crouton.hide(handler.activity.extendNotice);
	}
}
