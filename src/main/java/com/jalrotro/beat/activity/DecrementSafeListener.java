package com.jalrotro.beat.activity;

import android.view.View;

import com.jalrotro.beat.components.TypedEditText;

class DecrementSafeListener implements View.OnClickListener {
    final ProgActivity activity;
    final TypedEditText firstText;
    final TypedEditText secondText;

    DecrementSafeListener(final ProgActivity a, final TypedEditText v, final TypedEditText d) {
        activity = a;
        firstText = v;
        secondText = d;
    }

    @Override
    public void onClick(View v) {
        // An empty first field, or one reading "0", sets the first field to 0. Otherwise the first
        // field drops by one.
        if(firstText.getText().length() == 0 || firstText.getText().toString().equals("0"))
            firstText.setText("0");
        else
            firstText.setText("" + (Integer.parseInt(firstText.getText().toString()) - 1));
    }
}
