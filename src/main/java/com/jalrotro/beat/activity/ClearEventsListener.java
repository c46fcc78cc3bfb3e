/*
 * Click handler that empties the total-events field and withdraws the forecast. It disables create
 * if enabled, fades out and hides the forecast panel, and resets calculated.
 */
package com.jalrotro.beat.activity;

import android.view.View;

class ClearEventsListener implements View.OnClickListener {

	final AddProgActivity activity;
	
	ClearEventsListener(AddProgActivity activity) {
		this.activity = activity;
	}
	
	//tasto che svuota il campo degli eventi totali
	@Override
	public void onClick(View v) {
		activity.totalEventsInput.setText("");
		if(activity.createButton.isEnabled())
			activity.createButton.setEnabled(false);
		activity.forecastLayout.startAnimation(activity.fadeOutAnim);
		activity.forecastLayout.setVisibility(View.GONE);
		// Without this reset, a later name check could enable create again for figures that no
		// longer match the inputs.
		activity.calculated = false;
	}
}
