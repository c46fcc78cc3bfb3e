/*
 * Shows the settings layout under an action bar carrying the app icon, the title "Impostazioni"
 * and the up affordance.
 */
package com.jalrotro.beat.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import com.jalrotro.beat.R;

public class SettingsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        final ActionBar bar = getActionBar();
        bar.setIcon(R.drawable.ic_beat_the_dealer_action_bar);
        bar.setTitle("Impostazioni");
        bar.setDisplayHomeAsUpEnabled(true);
    }
}
