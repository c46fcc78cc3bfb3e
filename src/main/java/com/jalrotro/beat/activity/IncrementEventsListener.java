/*
 * Click handler for the plus button of total events. It raises the value by one up to a cap read
 * from the eventiMassimi preference, or 200 when the preferences are null or the key is missing.
 * An empty field becomes 1.
 */
package com.jalrotro.beat.activity;

import android.content.SharedPreferences;
import android.view.View;

class IncrementEventsListener implements View.OnClickListener {

	final AddProgActivity activity;
	final SharedPreferences preferences;
	
	IncrementEventsListener(AddProgActivity activity, SharedPreferences preferences) {
		this.activity = activity;
		this.preferences = preferences;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.totalEventsInput.getText().toString()!=null && !activity.totalEventsInput.getText().toString().equals("")) {
			// With the default cap of 200, 199 becomes 200 and 200 stays put, so the field never
			// exceeds the cap through this button.
			if(Integer.parseInt(activity.totalEventsInput.getText().toString())<(preferences != null ? preferences.getInt("eventiMassimi", 200) : 200))
				activity.totalEventsInput.setText(""+(Integer.parseInt(activity.totalEventsInput.getText().toString())+1));
		} else
			activity.totalEventsInput.setText("1");
	}
}
