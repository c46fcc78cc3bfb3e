/*
 * Click listener that finishes the owning LicenzeActivity, closing that screen.
 */
package com.jalrotro.beat.activity;

import android.view.View;

class LicenseCloseListener implements View.OnClickListener {
    final LicenzeActivity activity;

    LicenseCloseListener(LicenzeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
