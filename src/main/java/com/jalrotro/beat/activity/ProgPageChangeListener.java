/*
 * Keeps the action bar's navigation selection in step with the pager: selecting a page selects the
 * item at the same index.
 */
package com.jalrotro.beat.activity;

import android.support.v4.view.ViewPager;

class ProgPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ProgActivity activity;

    ProgPageChangeListener(ProgActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageSelected(int page) {
        activity.actionBar.setSelectedNavigationItem(page);
    }
}
