package com.jalrotro.beat.activity;

import android.widget.RadioGroup;

class ProgRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ProgActivity activity;
    ProgRadioCheckListener(ProgActivity act) {
        activity = act;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any selection change voids the last calculation. AddEventClickListener will not insert
        // until dirty is set again.
        activity.dirty = false;
    }
}
