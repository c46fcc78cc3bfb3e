/*
 * Drives deleting a progression end to end. The main list is filled from the provider, and tapping
 * a row opens ProgActivity for a result. The delete menu item is then answered first with No and
 * then with Yes. No must leave the row and the screen in place. Yes finishes the screen, removes
 * the progression and its events, and returns result 101, after which MainActivity's toast and
 * reloaded list show only the other progression.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrotro.beat.activity.ProgActivity;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class J13DeleteProgressionTest extends JobTest {

    @Test
    public void deleteRemovesProgressionAndEvents() {
        Uri uri = insertProg("Serie A", 10, 3, 100, 3.0);
        insertEvent(ContentUris.parseId(uri), "Inter - Milan", 3.0, 1, 20, 60);
        insertProg("Tennis", 20, 5, 50, 2.0);
        MainActivity main = start(MainActivity.class, null);
        ListView list = main.findViewById(R.id.result);
        // A loader fills the list, so the test waits until both inserted progressions are shown
        // before touching a row.
        idleUntil(() -> list.getChildCount() == 2);
        // Position 0 must be Serie A for the later toast and the remaining Tennis row to hold.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // 101 is both the request code here and the result code the delete hands back below.
        assertEquals(101, request.requestCode);
        ProgActivity prog = openProg(request.intent);

        shadowOf(prog).clickMenuItem(R.id.deleteProg);
        // BUTTON_NEGATIVE cancels: the toast confirms it, the screen stays open and one row still
        // has this id.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Operazione cancellata", toast());
        assertFalse(prog.isFinishing());
        assertEquals(1, count(ProgContract.contentUri, "_id", uri));

        shadowOf(prog).clickMenuItem(R.id.deleteProg);
        answerYes();
        assertTrue(prog.isFinishing());
        assertEquals(0, count(ProgContract.contentUri, "_id", uri));
        assertEquals(0, count(EventContract.contentUri, "prog_id", uri));
        assertEquals(101, shadowOf(prog).getResultCode());
        // The result ProgActivity set is handed to MainActivity by hand, matched through the
        // intent that started it.
        shadowOf(main).receiveResult(request.intent, shadowOf(prog).getResultCode(), shadowOf(prog).getResultIntent());
        assertEquals("Progressione Serie A cancellata!", toast());
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("Tennis", ((TextView) list.getChildAt(0).findViewById(R.id.res)).getText().toString());
    }

    /**
     * Turns the id at the end of prog into a bound argument, e.g. a URI ending in /7 gives "_id =
     * ?" with "7".
     */
    private static int count(Uri table, String column, Uri prog) {
        return count(table, column + " = ?", "" + ContentUris.parseId(prog));
    }
}
