package com.jalrotro.beat.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.jalrotro.beat.components.TypedEditText;

class IncrementBoundedListener implements View.OnClickListener {
    final ProgActivity activity;
    final TypedEditText text;
    final SharedPreferences preferences;

    IncrementBoundedListener(final ProgActivity a, final TypedEditText t, final SharedPreferences p) {
        activity = a;
        text = t;
        preferences = p;
    }

    @Override
    public void onClick(View v) {
        // The value wraps: an empty field, or one at the cap (200 by default) or above, returns to
        // 1. For example, 200 becomes 1.
        if(text.getText().length() == 0 || Integer.parseInt(text.getText().toString()) >= (preferences != null ? preferences.getInt("eventiMassimi", 200) : 200))
            text.setText("1");
        else
            text.setText("" + (Integer.parseInt(text.getText().toString()) + 1));
    }
}
