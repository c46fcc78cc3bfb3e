package com.jalrotro.beat.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.jalrotro.beat.components.TypedEditText;

class IncrementLimitedListener implements View.OnClickListener {
    final ProgActivity activity;
    final TypedEditText firstText;
    final TypedEditText secondText;
    final SharedPreferences preferences;

    IncrementLimitedListener(final ProgActivity a, final TypedEditText v, final TypedEditText r, final SharedPreferences p) {
        activity = a;
        firstText = v;
        secondText = r;
        preferences = p;
    }

    @Override
    public void onClick(View v) {
        // An empty first field, or one already at "eventiMassimi" (200 by default) or above,
        // resets the first field to 1. Otherwise the first field rises by one.
        if(firstText.getText().length() == 0 || Integer.parseInt(firstText.getText().toString()) >= (preferences != null ? preferences.getInt("eventiMassimi", 200) : 200))
            firstText.setText("1");
        else
            firstText.setText("" + (Integer.parseInt(firstText.getText().toString()) + 1));
    }
}
