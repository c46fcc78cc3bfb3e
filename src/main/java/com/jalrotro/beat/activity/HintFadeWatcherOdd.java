/*
 * Text watcher on the odd field. It fades the odd hint in when text appears and out when the field
 * empties. Any edit while create is enabled disables create, hides the forecast and resets
 * calculated.
 */
package com.jalrotro.beat.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class HintFadeWatcherOdd implements TextWatcher {

	final AddProgActivity activity;
	
	/**
	 * Tracks the previous empty or non-empty state, so each fade runs only on a transition.
	 */
	private boolean hasText;
	
	HintFadeWatcherOdd(AddProgActivity activity) {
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
		// For example, entering 1.5 character by character fades the hint in once, on the 1, and
		// never again until the field is emptied.
		if(s.length() != 0 && hasText == false) {
			activity.oddHint.startAnimation(activity.fadeInAnim);
			hasText = true;
		} else
			if(s.length() == 0 && hasText == true) {
				activity.oddHint.startAnimation(activity.fadeOutAnim);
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
