/*
 * Watches a text field and fades its label in on the change from empty to non-empty and out on the
 * change back to empty, using the activity's shared animations. The private animating flag keeps
 * repeated edits with text present from restarting fadeIn.
 */
package com.jalrotro.beat.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrotro.beat.components.TypedTextView;

class NameTextWatcher implements TextWatcher {
    final ProgActivity activity;
    final TypedTextView view;
    private boolean animating;

    NameTextWatcher(final ProgActivity a, final TypedTextView t) {
        activity = a;
        view = t;
        animating = false;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length() != 0 && !animating) {
            view.startAnimation(activity.fadeIn);
            animating = true;
        } else if(s.length() == 0 && animating) {
            view.startAnimation(activity.fadeOut);
            animating = false;
        }
    }
}
