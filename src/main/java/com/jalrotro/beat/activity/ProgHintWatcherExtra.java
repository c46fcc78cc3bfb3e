/*
 * Fades a hint view with the activity's fadeIn and fadeOut animations as the watched field changes
 * between empty and non-empty.
 */
package com.jalrotro.beat.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrotro.beat.components.TypedTextView;

class ProgHintWatcherExtra implements TextWatcher {

  /**
   * Records the last empty or non-empty state so that only a change between the two triggers an
   * animation.
   */
  private boolean hasText;
  final ProgActivity activity;
  final TypedTextView view;
  
  
  ProgHintWatcherExtra(ProgActivity act, TypedTextView v) {
    activity = act;
    view = v;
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
    if(s.length() != 0 && !hasText) {
        view.startAnimation(activity.fadeIn);
        hasText = true;
    } else if(s.length() == 0 && hasText) {
        view.startAnimation(activity.fadeOut);
        hasText = false;
    }
  }

}
