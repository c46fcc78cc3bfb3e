/*
 * Click handler that replaces the given field's text with an empty string and touches no other
 * state of the activity.
 */
package com.jalrotro.beat.activity;

import android.view.View;

import com.jalrotro.beat.components.TypedEditText;

class ClearEditListener implements View.OnClickListener {
    final ProgActivity activity;
    final TypedEditText text;

    ClearEditListener(final ProgActivity a, final TypedEditText e) {
        activity = a;
        text = e;
    }

    @Override
    public void onClick(View v) {
        text.setText("");
    }
}
