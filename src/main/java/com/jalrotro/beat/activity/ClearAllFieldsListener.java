/*
 * Click handler that empties all six inputs of the add-progression screen. It then disables
 * create, fades out and hides the forecast panel, and resets calculated, so the figures must be
 * computed again.
 */
package com.jalrotro.beat.activity;

import android.view.View;

class ClearAllFieldsListener implements View.OnClickListener {

	final AddProgActivity activity;
	
	ClearAllFieldsListener(AddProgActivity activity) {
		this.activity = activity;
	}
	
	//azzera tutti i campi
	@Override
	public void onClick(View v) {
		activity.totalEventsInput.setText("");
		activity.attendedEventsInput.setText("");
		activity.cashInput.setText("");
		activity.oddInput.setText("");
		activity.nameInput.setText("");
		activity.descriptionInput.setText("");
		// The check only skips a redundant call, since the button ends up disabled either way.
		if(activity.createButton.isEnabled())
			activity.createButton.setEnabled(false);
		activity.forecastLayout.startAnimation(activity.fadeOutAnim);
		activity.forecastLayout.setVisibility(View.GONE);
		activity.calculated = false;
	}
}
