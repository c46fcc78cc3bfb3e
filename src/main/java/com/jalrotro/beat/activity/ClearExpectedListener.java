/*
 * Click handler that empties the expected-events field and withdraws the forecast. It disables
 * create if enabled, fades out and hides the forecast panel, and clears calculated.
 */
package com.jalrotro.beat.activity;

import android.view.View;

class ClearExpectedListener implements View.OnClickListener {

	final AddProgActivity activity;
	
	ClearExpectedListener(AddProgActivity activity){
		this.activity = activity;
	}
	
	//tasto che svuota il campo degli eventi attesi
	@Override
	public void onClick(View v) {
		activity.attendedEventsInput.setText("");
		if(activity.createButton.isEnabled())
			activity.createButton.setEnabled(false);
		activity.forecastLayout.startAnimation(activity.fadeOutAnim);
		activity.forecastLayout.setVisibility(View.GONE);
		// Once cleared, create stays off until a new calculation sets this flag again.
		activity.calculated = false;
	}
}
