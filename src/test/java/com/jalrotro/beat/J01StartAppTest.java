/*
 * Drives SplashScreenActivity through Robolectric's paused main looper: MainActivity is started
 * between 1400 and 1500 ms, and the splash finishes and sets firstLaunch; the first main screen
 * opens the changelog once; a recreation during the delay still leads to main; and a back press
 * during the delay starts nothing, with or without firstLaunch, even when a backup file exists.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.jalrotro.beat.activity.ChangelogActivity;
import com.jalrotro.beat.activity.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

public class J01StartAppTest extends JobTest {

    @Test
    public void splashOpensMainAfterItsDelay() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The extra 100 ms reaches 1500, when the start is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("firstLaunch", false));

        // the main screen shows the changelog once after a version change
        MainActivity main = start(MainActivity.class, next);
        assertEquals(ChangelogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The changelog records version 2 under "changelog1", so the next main start below opens
        // nothing.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("changelog1", 0).getInt("version", 1));
        assertNull(shadowOf(start(MainActivity.class, null)).getNextStartedActivity());
    }

    @Test
    public void splashTurnedDuringItsDelayStillOpensMain() {
        ActivityController<SplashScreenActivity> shown = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // recreate replaces the splash, so shown.get() afterwards is the new instance; 2000 ms
        // pass in total.
        shown.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(shown.get().isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(shown.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchSkipsTheBackupOfferAndBackCancelsTheStart() throws Exception {
        // The file J02RestoreBackupTest restores from; with it present, only the back press keeps
        // the restore dialog away in the loop.
        File backup = new File(Environment.getExternalStorageDirectory(), "BTD/backup/beat.db");
        backup.getParentFile().mkdirs();
        backup.createNewFile();
        for (boolean firstLaunch : new boolean[] {false, true}) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("firstLaunch", firstLaunch).commit();
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // Pressed before the delay ends, the back press cancels both the dialog and the start.
            splash.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        // The loop's last pass left firstLaunch true, so this launch skips the restore offer
        // despite the backup file.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
