/*
 * Tests the restore dialog the splash shows after its delay in these setups: Yes copies the backup
 * in and reports success, No keeps the app's data, and an unreadable backup reports failure.
 * Whatever the answer, splashAnswering checks that the splash finishes, sets firstLaunch and
 * starts MainActivity.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrotro.beat.activity.SplashScreenActivity;
import com.jalrotro.beat.provider.ProgContract;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class J02RestoreBackupTest extends JobTest {

    /** Saves the app's database as the backup, then leaves the app's own data empty. */
    private static void backupThenClear() throws Exception {
        insertProg("Serie A", 10, 3, 100, 3.0);
        File dir = new File(Environment.getExternalStorageDirectory(), "BTD/backup");
        dir.mkdirs();
        // The copy is taken after the insert, so it holds Serie A, and the delete follows it, so
        // only the backup does.
        Files.copy(RuntimeEnvironment.getApplication().getDatabasePath("beat.db").toPath(), new File(dir, "beat.db").toPath());
        RuntimeEnvironment.getApplication().getContentResolver().delete(ProgContract.deleteUri, null, null);
    }

    private static int progCount() {
        // Counts the progressions the provider returns, with no selection.
        return count(ProgContract.contentUri, null);
    }

    /** Starts the splash, lets its delay pass and answers the restore dialog. */
    private static Intent splashAnswering(int which) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ripristino backup", shadowOf(dialog).getTitle().toString());
        answer(which);
        assertTrue(splash.isFinishing());
        // firstLaunch is set whichever button was pressed, including after a failed import.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("firstLaunch", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void yesRestoresTheBackup() throws Exception {
        backupThenClear();
        // Confirms the delete emptied the table before the restore.
        assertEquals(0, progCount());
        Intent next = splashAnswering(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Importing Successful!", toast());
        assertEquals(1, progCount());
        MainActivity main = start(MainActivity.class, next);
        ListView list = main.findViewById(R.id.result);
        // The list fills asynchronously, so the test idles until its row appears.
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("Serie A", ((TextView) list.getChildAt(0).findViewById(R.id.res)).getText().toString());
    }

    @Test
    public void noKeepsTheAppData() throws Exception {
        backupThenClear();
        splashAnswering(AlertDialog.BUTTON_NEGATIVE);
        // No leaves the emptied table as it is.
        assertEquals(0, progCount());
    }

    @Test
    public void unreadableBackupFailsButOpensMain() {
        // a folder stands where the backup file is looked for
        new File(Environment.getExternalStorageDirectory(), "BTD/backup/beat.db").mkdirs();
        // splashAnswering still checks that main opens after the failure.
        splashAnswering(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Importing Failed!", toast());
    }
}
