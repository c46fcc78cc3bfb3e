/*
 * Text watcher on the expected-events field. It fades the field's hint in when the field gains
 * text and out when it becomes empty. Any edit made while create is enabled also disables create,
 * hides the forecast and resets calculated.
 */
package com.jalrotro.beat.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class HintFadeWatcherAttendedEvents implements TextWatcher {
	
	final AddProgActivity activity;
	
	/**
	 * Records whether the field was last seen non-empty, so the hint animates only when the field
	 * crosses between empty and non-empty.
	 */
	private boolean hasText;
	
	HintFadeWatcherAttendedEvents(AddProgActivity activity) {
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
		// For example, typing 3 into an empty field fades the hint in once, typing 34 next does
		// nothing, and deleting back to empty fades it out.
		if(s.length() != 0 && hasText == false) {
			activity.attendedEventsHint.startAnimation(activity.fadeInAnim);
			hasText = true;
		} else
			if(s.length() == 0 && hasText == true) {
				activity.attendedEventsHint.startAnimation(activity.fadeOutAnim);
				hasText = false;
			}
		
		// While create is enabled, any change hides the forecast and clears calculated.
		if(activity.createButton.isEnabled()) {
			activity.createButton.setEnabled(false);
			activity.forecastLayout.startAnimation(activity.fadeOutAnim);
			activity.forecastLayout.setVisibility(View.GONE);
			activity.calculated = false;
		}
	}
}
