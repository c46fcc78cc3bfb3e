/*
 * Decrements the numeric text of its field on each click, with a floor of zero. For example, 1
 * becomes 0, 0 is left alone, and empty text is set to "0".
 */
package com.jalrotro.beat.activity;

import android.view.View;
import android.widget.EditText;

class DecrementEventsListener implements View.OnClickListener {
    final ProgActivity activity;
    final EditText text;

    DecrementEventsListener(final ProgActivity a, final EditText t) {
        activity = a;
        text = t;
    }

    @Override
    public void onClick(View v) {
        if(text.getText().toString() == null || text.getText().toString().equals(""))
            text.setText("0");
        else {
            if(Integer.parseInt(text.getText().toString()) > 0)
                text.setText("" + (Integer.parseInt(text.getText().toString()) - 1));
        }
    }
}
