/*
 * On click, clears the given typed field to an empty string and resets the activity's loaded flag
 * to false in the same step.
 */
package com.jalrotro.beat.activity;

import android.view.View;

import com.jalrotro.beat.components.TypedEditText;

class ClearAndUnsetSecondListener implements View.OnClickListener {
    final ProgActivity activity;
    final TypedEditText text;

    ClearAndUnsetSecondListener(final ProgActivity a, final TypedEditText t) {
        activity = a;
        text = t;
    }

    @Override
    public void onClick(View v) {
        text.setText("");
        activity.loaded = false;
    }
}
