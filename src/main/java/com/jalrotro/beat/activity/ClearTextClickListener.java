/*
 * Click handler that empties the one text field it was given, and setting the text this way also
 * fires that field's text watchers.
 */
package com.jalrotro.beat.activity;

import android.view.View;

import com.jalrotro.beat.components.TypedEditText;

class ClearTextClickListener implements View.OnClickListener {

    final ProgActivity activity;
    final TypedEditText textField;

    ClearTextClickListener(ProgActivity act, TypedEditText texted) {
        activity = act;
        textField = texted;
    }

    @Override
    public void onClick(View v) {
        textField.setText("");
    }

}
