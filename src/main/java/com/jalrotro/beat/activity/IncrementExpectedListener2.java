/*
 * Click handler for the plus button of expected events. It adds one up to the same eventiMassimi
 * cap used for total events, defaulting to 200. An empty field is set to 1.
 */
package com.jalrotro.beat.activity;

import android.content.SharedPreferences;
import android.view.View;

class IncrementExpectedListener2 implements View.OnClickListener {

	final AddProgActivity activity;
	final SharedPreferences preferences;
	
	IncrementExpectedListener2(AddProgActivity activity, SharedPreferences preferences) {
		this.activity = activity;
		this.preferences = preferences;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.attendedEventsInput.getText().toString()!=null && !activity.attendedEventsInput.getText().toString().equals("")) {
			// The cap here does not depend on the total-events field, so expected events can be
			// raised above the current total, up to 200 by default.
			if(Integer.parseInt(activity.attendedEventsInput.getText().toString())<(preferences != null ? preferences.getInt("eventiMassimi", 200) : 200))
				activity.attendedEventsInput.setText(""+(Integer.parseInt(activity.attendedEventsInput.getText().toString())+1));
		} else
			activity.attendedEventsInput.setText("1");
	}
}
