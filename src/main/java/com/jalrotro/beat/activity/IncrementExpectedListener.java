/*
 * Raises a whole-number field by one, up to the "eventiMassimi" preference, which is 200 by
 * default or when preferences is null. Empty text becomes "1". A value at or above the cap is left
 * as it is, so with the default, 199 becomes 200 and 200 stays 200.
 */
package com.jalrotro.beat.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

class IncrementExpectedListener implements View.OnClickListener {
    final ProgActivity activity;
    final EditText text;
    final SharedPreferences preferences;

    IncrementExpectedListener(final ProgActivity a, final EditText t, final SharedPreferences p) {
        activity = a;
        text = t;
        preferences = p;
    }

    @Override
    public void onClick(View v) {
        if(text.getText().toString() == null || text.getText().toString().equals(""))
            text.setText("1");
        else {
            if(Integer.parseInt(text.getText().toString()) < (preferences != null ? preferences.getInt("eventiMassimi", 200) : 200))
                text.setText("" + (Integer.parseInt(text.getText().toString()) + 1));
        }
    }
}
