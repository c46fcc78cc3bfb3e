package com.jalrotro.beat.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class HintFadeWatcherCash implements TextWatcher {

	final AddProgActivity activity;
	
	private boolean hasText;
	private int lastLength;
	
	HintFadeWatcherCash(AddProgActivity activity) {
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
		// hasText keeps the fade from replaying on each character typed.
		if(s.length() != 0 && hasText == false) {
			activity.cashHint.startAnimation(activity.fadeInAnim);
			hasText = true;
		} else
			if(s.length() == 0 && hasText == true) {
				activity.cashHint.startAnimation(activity.fadeOutAnim);
				hasText = false;
			}
		
		// lastLength moves only when create was enabled. Example: typing "12" with create disabled
		// leaves lastLength at 0.
		if((lastLength > s.length() || lastLength < s.length()) && activity.createButton.isEnabled()) {
			activity.createButton.setEnabled(false);
			lastLength = s.length();
			activity.forecastLayout.startAnimation(activity.fadeOutAnim);
			activity.forecastLayout.setVisibility(View.GONE);
			activity.calculated = false;
		}
	}
}
