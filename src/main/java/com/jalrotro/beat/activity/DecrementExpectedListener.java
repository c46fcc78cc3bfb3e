/*
 * Click handler for the minus button of expected events. A positive value drops by one, zero is
 * left unchanged, and an empty field becomes 0.
 */
package com.jalrotro.beat.activity;

import android.view.View;

class DecrementExpectedListener implements View.OnClickListener {

	final AddProgActivity activity;
	
	DecrementExpectedListener(AddProgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.attendedEventsInput.getText().toString()!=null && !activity.attendedEventsInput.getText().toString().equals("")) {
			// For example, 3 becomes 2 and 0 stays 0, so this button cannot make the count
			// negative.
			if(Integer.parseInt(activity.attendedEventsInput.getText().toString())>0)
				activity.attendedEventsInput.setText(""+(Integer.parseInt(activity.attendedEventsInput.getText().toString())-1));
		} else
			activity.attendedEventsInput.setText("0");
	}
}
