/*
 * Click handler that forwards one click to two image views in turn. It calls performClick on the
 * first and then on the second, so each runs its own click handling.
 */
package com.jalrotro.beat.activity;

import android.view.View;
import android.widget.ImageView;

class ImagePairClickListener implements View.OnClickListener {
    final ProgActivity activity;
    final ImageView firstImage;
    final ImageView secondImage;

    ImagePairClickListener(final ProgActivity a, final ImageView f, final ImageView s) {
        activity = a;
        firstImage = f;
        secondImage = s;
    }

    @Override
    public void onClick(View v) {
        firstImage.performClick();
        secondImage.performClick();
    }
}
