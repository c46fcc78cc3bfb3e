/*
 * Click handler that lowers its typed field by one. Empty text, or text exactly "0", is reset to
 * "0"; any other value, for example 7, becomes 6.
 */
package com.jalrotro.beat.activity;

import android.view.View;

import com.jalrotro.beat.components.TypedEditText;

class DecrementFloorListener implements View.OnClickListener {
    final ProgActivity activity;
    final TypedEditText text;

    DecrementFloorListener(final ProgActivity a, final TypedEditText t) {
        activity = a;
        text = t;
    }

    @Override
    public void onClick(View v) {
        if(text.getText().length() == 0 || text.getText().toString().equals("0"))
            text.setText("0");
        else
            text.setText("" + (Integer.parseInt(text.getText().toString()) - 1));
    }
}
