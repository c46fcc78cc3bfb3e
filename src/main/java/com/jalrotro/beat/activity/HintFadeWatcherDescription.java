/*
 * Text watcher on the description field. It fades the description hint in and out as the field
 * gains or loses its text. It disables create when the text length changes, but it leaves the
 * forecast and calculated alone.
 */
package com.jalrotro.beat.activity;

import android.text.Editable;
import android.text.TextWatcher;

class HintFadeWatcherDescription implements TextWatcher {

	final AddProgActivity activity;
	
	private boolean hasText;
	/**
	 * Holds the length recorded the last time this watcher disabled create, starting at 0, rather
	 * than the length of every edit.
	 */
	private int lastLength;
	
	HintFadeWatcherDescription(AddProgActivity activity) {
		this.activity = activity;
		
		hasText = false;
		lastLength = 0;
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
		if(s.length() != 0 && hasText == false) {
			activity.descriptionHint.startAnimation(activity.fadeInAnim);
			hasText = true;
		} else
			if(s.length() == 0 && hasText == true) {
				activity.descriptionHint.startAnimation(activity.fadeOutAnim);
				hasText = false;
			}
		
		// Create is disabled only when the length differs from lastLength. Replacing one character
		// with another keeps create enabled. Since lastLength is updated only here, a length
		// reached while create was off is not recorded.
		if((lastLength > s.length() || lastLength < s.length()) && activity.createButton.isEnabled()) {
			activity.createButton.setEnabled(false);
			lastLength = s.length();
		}
	}
}
