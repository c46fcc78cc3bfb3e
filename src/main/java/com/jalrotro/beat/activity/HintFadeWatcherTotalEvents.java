/*
 * Text watcher on the total-events field. It fades the total-events hint in when the field becomes
 * non-empty and out when it becomes empty. Any edit made while create is enabled disables create,
 * hides the forecast and resets calculated.
 */
package com.jalrotro.beat.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class HintFadeWatcherTotalEvents implements TextWatcher {

	final AddProgActivity activity;
	
	/**
	 * Last observed empty or non-empty state, so the hint fades only when that state flips.
	 */
	private boolean hasText;
	
	HintFadeWatcherTotalEvents(AddProgActivity activity) {
		this.activity = activity;
		
		hasText = false;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// For example, the plus button turning an empty field into 1 fades the hint in, while 1 to
		// 2 starts no animation.
		if(s.length() != 0 && hasText == false) {
			activity.totalEventsHint.startAnimation(activity.fadeInAnim);
			hasText = true;
		} else
			if(s.length() == 0 && hasText == true) {
				activity.totalEventsHint.startAnimation(activity.fadeOutAnim);
				hasText = false;
			}
		
		// Any change invalidates the forecast while create is enabled.
		if(activity.createButton.isEnabled()) {
			activity.createButton.setEnabled(false);
			activity.forecastLayout.startAnimation(activity.fadeOutAnim);
			activity.forecastLayout.setVisibility(View.GONE);
			activity.calculated = false;
		}
	}
}
