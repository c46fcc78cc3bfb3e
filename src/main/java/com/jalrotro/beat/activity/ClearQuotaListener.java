/*
 * Click handler that empties the odd field and withdraws the forecast. It disables create if
 * enabled, fades out and hides the forecast panel, and resets calculated.
 */
package com.jalrotro.beat.activity;

import android.view.View;

class ClearQuotaListener implements View.OnClickListener {

	final AddProgActivity activity;
	
	ClearQuotaListener(AddProgActivity activity) {
		this.activity = activity;
	}
	
	//tasto che svuota il campo della quota
	@Override
	public void onClick(View v) {
		activity.oddInput.setText("");
		if(activity.createButton.isEnabled())
			activity.createButton.setEnabled(false);
		activity.forecastLayout.startAnimation(activity.fadeOutAnim);
		activity.forecastLayout.setVisibility(View.GONE);
		// Without this reset, stale figures could let create be enabled again.
		activity.calculated = false;
	}
}
