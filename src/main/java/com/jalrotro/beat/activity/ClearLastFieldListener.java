/*
 * Click handler that empties the description field and disables create. Unlike the other clear
 * handlers, it leaves the forecast panel and calculated untouched.
 */
package com.jalrotro.beat.activity;

import android.view.View;

class ClearLastFieldListener implements View.OnClickListener {

	final AddProgActivity activity;
	
	ClearLastFieldListener(AddProgActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.descriptionInput.setText("");
		activity.createButton.setEnabled(false);
	}
}
