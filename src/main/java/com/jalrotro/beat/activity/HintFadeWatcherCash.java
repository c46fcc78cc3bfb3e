/*
 * Text watcher on the cash field. It fades the cash hint in on the first character and out when
 * the field is emptied. Any edit while create is enabled disables create, hides the forecast and
 * clears calculated.
 */
package com.jalrotro.beat.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class HintFadeWatcherCash implements TextWatcher {

	final AddProgActivity activity;
	
	/**
	 * Remembers the last empty or non-empty state, so the hint is animated only on a change of
	 * that state.
	 */
	private boolean hasText;
	
	HintFadeWatcherCash(AddProgActivity activity) {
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
		// For example, typing 1 then 10 fades the hint in once, and only clearing the field again
		// fades it out.
		if(s.length() != 0 && hasText == false) {
			activity.cashHint.startAnimation(activity.fadeInAnim);
			hasText = true;
		} else
			if(s.length() == 0 && hasText == true) {
				activity.cashHint.startAnimation(activity.fadeOutAnim);
				hasText = false;
			}
		
		// While create is enabled, any change, even one that keeps the length, hides the forecast.
		if(activity.createButton.isEnabled()) {
			activity.createButton.setEnabled(false);
			activity.forecastLayout.startAnimation(activity.fadeOutAnim);
			activity.forecastLayout.setVisibility(View.GONE);
			activity.calculated = false;
		}
	}
}
