/*
 * Click handler that clears the stored typed field by setting its text to an empty string. No flag
 * or other field changes.
 */
package com.jalrotro.beat.activity;

import android.view.View;

import com.jalrotro.beat.components.TypedEditText;

class ClearTypedTextListener implements View.OnClickListener {
    final ProgActivity activity;
    final TypedEditText text;

    ClearTypedTextListener(final ProgActivity a, final TypedEditText t) {
        activity = a;
        text = t;
    }

    @Override
    public void onClick(View v) {
        text.setText("");
    }
}
