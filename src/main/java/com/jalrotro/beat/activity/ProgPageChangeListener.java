package com.jalrotro.beat.activity;

import android.support.v4.view.cc;

class ProgPageChangeListener extends cc {
    final ProgActivity activity;

    ProgPageChangeListener(ProgActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a(int page) {
        activity.actionBar.b(page);
    }
}
