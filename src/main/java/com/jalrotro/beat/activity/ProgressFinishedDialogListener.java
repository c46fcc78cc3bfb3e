/*
 * Click handler that ProgressHandler attaches to the progression-finished notice; it asks the
 * progression activity to show its continue dialog.
 */
package com.jalrotro.beat.activity;

import android.view.View;

class ProgressFinishedDialogListener implements View.OnClickListener {

	final ProgressHandler handler;
	
	ProgressFinishedDialogListener(ProgressHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		handler.activity.showContinueDialog();
	}
}
