/*
 * Click handler that empties the name field and withdraws the forecast. It disables create if
 * enabled, fades out and hides the forecast panel, and resets calculated.
 */
package com.jalrotro.beat.activity;

import android.view.View;

class ClearSecondFieldListener implements View.OnClickListener {

	final AddProgActivity activity;
	
	ClearSecondFieldListener(AddProgActivity activity) {
		this.activity = activity;
	}
	
	//pulisce il campo del nome
	@Override
	public void onClick(View v) {
		activity.nameInput.setText("");
		if(activity.createButton.isEnabled())
			activity.createButton.setEnabled(false);
		activity.forecastLayout.startAnimation(activity.fadeOutAnim);
		activity.forecastLayout.setVisibility(View.GONE);
		// Clearing calculated means create stays off until the next calculation.
		activity.calculated = false;
	}
}
