package com.jalrotro.beat.activity;

import android.os.Bundle;

import com.jalrotro.beat.R;

/**
 * Only inflates settings_activity; the activity keeps no state of its own.
 */
public class SettingsActivity extends android.support.v7.a.g {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        final android.support.v7.a.a_2 bar = f();
        bar.a(R.drawable.ic_beat_the_dealer_action_bar);
        bar.a("Impostazioni");
        bar.b(true);
    }
}
