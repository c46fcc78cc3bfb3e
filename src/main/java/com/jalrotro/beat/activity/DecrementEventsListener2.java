/*
 * Click handler for the minus button of total events. A positive value drops by one, zero is left
 * as it is, and an empty field is set to 0.
 */
package com.jalrotro.beat.activity;

import android.view.View;

class DecrementEventsListener2 implements View.OnClickListener {

	final AddProgActivity activity;
	
	DecrementEventsListener2(AddProgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.totalEventsInput.getText().toString()!=null && !activity.totalEventsInput.getText().toString().equals("")) {
			// For example, 5 becomes 4 while 0 stays 0, so this button never takes the field below
			// zero.
			if(Integer.parseInt(activity.totalEventsInput.getText().toString())>0)
				activity.totalEventsInput.setText(""+(Integer.parseInt(activity.totalEventsInput.getText().toString())-1));
		} else
			activity.totalEventsInput.setText("0");
	}
}
