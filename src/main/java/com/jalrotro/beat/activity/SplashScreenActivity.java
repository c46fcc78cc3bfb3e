/*
 * Shows a splash screen, then after SPLASH_DELAY_MS opens the main activity directly when the
 * firstLaunch preference is set. Otherwise it first looks for BTD/backup/beat.db under external
 * storage and asks whether to restore it. openMainActivity sets that preference, so later starts
 * skip the backup check. The delayed steps are helper runnables given this activity; back press
 * and destruction cancel whatever is still pending.
 */
package com.jalrotro.beat.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.jalrotro.beat.MainActivity;
import com.jalrotro.beat.R;

import java.io.File;

public class SplashScreenActivity extends Activity {
    /**
     * Delay for whichever runnable onCreate posts.
     */
    private static int SPLASH_DELAY_MS = 1500;
    private SharedPreferences prefs;
    private Handler handler;
    private Runnable openMainRunnable = new SplashStartTask(this);
    private Runnable checkBackupRunnable = new SplashCheckTask(this);

    /**
     * Without the file the main activity opens at once; with it, each dialog answer goes to a
     * helper listener.
     */
    final void offerBackupRestore() {
        if (new File(Environment.getExternalStorageDirectory().getPath() + "/BTD" + "/backup", "/beat.db").exists()) {
            new AlertDialog.Builder(this).setTitle("Ripristino backup").
                    setMessage("C'è un vecchio backup, lo vuoi ripristinare?").
                    setPositiveButton("Sì", new SplashExitDialogListener(this)).
                    setNegativeButton("No", new SplashRetryDialogListener(this)).show();
        } else {
            openMainActivity();
        }
    }

    final void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Once this flag is set, the next launch posts openMainRunnable instead of the backup
        // check.
        prefs.edit().putBoolean("firstLaunch", true).apply();
        finish();
    }

    @Override
    public void onBackPressed() {
        // no handler exists when no preferences could be read
        if (handler != null) {
            // Removes the runnable that onCreate chose, by testing the same flag.
            if (prefs.getBoolean("firstLaunch", false)) {
                handler.removeCallbacks(openMainRunnable);
            } else {
                handler.removeCallbacks(checkBackupRunnable);
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        // A recreated splash schedules its own start: onDestroy cancels the one posted before.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs != null) {
            if (prefs.getBoolean("firstLaunch", false)) {
                handler = new Handler();
                handler.postDelayed(openMainRunnable, SPLASH_DELAY_MS);
            } else {
                handler = new Handler();
                handler.postDelayed(checkBackupRunnable, SPLASH_DELAY_MS);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
