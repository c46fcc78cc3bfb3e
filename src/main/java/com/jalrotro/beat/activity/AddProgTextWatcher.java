package com.jalrotro.beat.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Fades the name hint in or out as the field goes from empty to filled and back. Any change of
 * the text also throws away a previous calculation.
 */
class AddProgTextWatcher implements TextWatcher {

    private boolean hasText;
    final AddProgActivity activity;

    AddProgTextWatcher(AddProgActivity act) {
        activity = act;
        hasText = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // hasText makes each fade run only on the empty/non-empty transition, not on every
        // keystroke.
        if (s.length() != 0 && !hasText) {
            activity.nameHint.startAnimation(activity.fadeInAnim);
            hasText = true;
        } else if (s.length() == 0 && hasText) {
            activity.nameHint.startAnimation(activity.fadeOutAnim);
            hasText = false;
        }
        
        // Any change of the text invalidates the previous calculation
        if (activity.createButton.isEnabled()) {
            activity.createButton.setEnabled(false);
            activity.forecastLayout.startAnimation(activity.fadeOutAnim);
            activity.forecastLayout.setVisibility(View.GONE);
            activity.calculated = false;
        }

    }

}
