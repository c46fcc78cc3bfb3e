/*
 * Click handler for the progression-finished notice built in ProgressHandler's other branch; it
 * also opens the activity's continue dialog.
 */
package com.jalrotro.beat.activity;

import android.view.View;

class ProgressFinishedDialogListenerB implements View.OnClickListener {

	final ProgressHandler handler;
	
	ProgressFinishedDialogListenerB(ProgressHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		handler.activity.showContinueDialog();
	}
}
