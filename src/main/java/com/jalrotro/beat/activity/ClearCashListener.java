package com.jalrotro.beat.activity;

import android.view.View;

/**
 * Click handler that empties the cash field and withdraws the forecast. It disables create, fades
 * out and hides the forecast panel, and resets calculated so the figures must be computed again.
 */
class ClearCashListener implements View.OnClickListener {

	final AddProgActivity activity;
	
	ClearCashListener(AddProgActivity activity) {
		this.activity = activity;
	}
	
	//tasto che svuota il campo della cassa
	@Override
	public void onClick(View v) {
		activity.cashInput.setText("");
		activity.createButton.setEnabled(false);
		activity.forecastLayout.startAnimation(activity.fadeOutAnim);
		activity.forecastLayout.setVisibility(View.GONE);
		activity.calculated = false;
	}
}
