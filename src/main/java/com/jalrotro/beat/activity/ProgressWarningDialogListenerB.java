package com.jalrotro.beat.activity;

import android.view.View;

import de.keyboardsurfer.android.widget.crouton.Crouton;

/**
 * Reads activity.extendNotice when clicked, so the value may have been replaced since.
 */
class ProgressWarningDialogListenerB implements View.OnClickListener {

	final ProgressHandler handler;
	
	ProgressWarningDialogListenerB(ProgressHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		Crouton.hide(handler.activity.extendNotice);
	}
}
