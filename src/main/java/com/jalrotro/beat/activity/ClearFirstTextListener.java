/*
 * Click handler that sets its plain EditText to the empty string, changing nothing else in the
 * activity.
 */
package com.jalrotro.beat.activity;

import android.view.View;
import android.widget.EditText;

class ClearFirstTextListener implements View.OnClickListener {
    final ProgActivity activity;
    final EditText text;

    ClearFirstTextListener(final ProgActivity a, final EditText t) {
        activity = a;
        text = t;
    }

    @Override
    public void onClick(View v) {
        text.setText("");
    }
}
