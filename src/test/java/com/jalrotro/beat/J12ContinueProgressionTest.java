/*
 * Checks the continue dialog, which restarts a finished progression from its current cash.
 * finished builds a progression whose expected wins all came in, and continueDialog checks that it
 * shows as ended before opening the dialog. fill sets the total, the expected wins and the odd.
 * Saving stores something only after a calculation with valid fields. The counters then restart,
 * the old events are removed and the current cash becomes the new initial cash.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.jalrotro.beat.activity.ProgActivity;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class J12ContinueProgressionTest extends JobTest {

    @Test
    public void continueStartsAgainFromTheCurrentCash() {
        Uri uri = finished();
        ProgActivity prog = openProg(ContentUris.parseId(uri));
        Dialog dialog = continueDialog(prog);
        fill(dialog, "8", "3", "2.5");
        // saving before calculating stores nothing
        dialog.findViewById(R.id.confirm).performClick();
        answerYes();
        // The counts are unchanged: total 10, 4 played, 3 expected, 3 won.
        assertTrue(row(uri).startsWith("10 4 3 3 "));

        // Shows yield, total win and net: 180 × 1.4607 = 262.93, and 262.93 - 180 = 82.93, so net
        // is measured from the current cash.
        dialog.findViewById(R.id.calcBut).performClick();
        settle();
        // 8 events, 3 to win at odd 2.5 on 180: yield 1.4607
        assertEquals("1.46 262.93 82.93", shows(dialog));
        dialog.findViewById(R.id.confirm).performClick();
        answerYes();
        assertEquals("Modifica salvata!", toast());
        assertFalse(dialog.isShowing());
        // The counters restart at 0, the odd becomes 2.5 and 180 becomes the initial cash.
        assertEquals("8 0 3 0 2.5 262.93 82.93 1.46 180.0", row(uri));
        // Both events of the finished run are gone.
        assertEquals(0, events(uri));
        assertEquals("", notices(prog));
        assertFalse(shadowOf(prog).getOptionsMenu().findItem(R.id.continuaProg).isVisible());
    }

    @Test
    public void calculationNeedsValidFields() {
        Uri uri = finished();
        ProgActivity prog = openProg(ContentUris.parseId(uri));
        Dialog dialog = continueDialog(prog);
        // the total's - stops at 0 and its + wraps at the limit, whatever the expected events read
        fill(dialog, "0", "3", "2.5");
        dialog.findViewById(R.id.minusEvTot).performClick();
        assertEquals("0", text(dialog, R.id.evTotIns));
        fill(dialog, "200", "3", "2.5");
        dialog.findViewById(R.id.plusEvTot).performClick();
        assertEquals("1", text(dialog, R.id.evTotIns));
        // No odd, an odd of ".", 201 events over the limit, and 9 expected out of 8 must each
        // leave the three results blank.
        for (String[] wrong : new String[][]{{"8", "3", ""}, {"8", "3", "."}, {"201", "3", "2.5"}, {"8", "9", "2.5"}}) {
            fill(dialog, wrong[0], wrong[1], wrong[2]);
            dialog.findViewById(R.id.calcBut).performClick();
            settle();
            // Three empty texts joined by spaces.
            assertEquals("  ", shows(dialog));
        }
        // saving with a field left empty stores nothing
        fill(dialog, "", "3", "2.5");
        dialog.findViewById(R.id.confirm).performClick();
        answerYes();
        assertTrue(row(uri).startsWith("10 4 3 3 "));
        // A second confirm answered no gives its own message and keeps both events.
        dialog.findViewById(R.id.confirm).performClick();
        answer(Dialog.BUTTON_NEGATIVE);
        assertEquals("La modifica non è stata salvata", toast());
        assertEquals(2, events(uri));
        // after a donation the limit is 500
        prog.getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE).edit().putInt("eventiMassimi", 500).commit();
        fill(dialog, "201", "3", "2.5");
        dialog.findViewById(R.id.calcBut).performClick();
        settle();
        // With the limit at 500, 201 events now calculate to a result.
        assertFalse(shows(dialog).trim().isEmpty());
    }

    /** A progression of 10 events whose 3 expected wins came in 4 played, cash 100 grown to 180. */
    private static Uri finished() {
        Uri uri = insertProg("Serie A", 10, 3, 100, 3.0);
        long id = ContentUris.parseId(uri);
        insertEvent(id, "Inter - Milan", 3.0, 1, 20, 60);
        insertEvent(id, "Roma - Lazio", 3.0, 1, 30, 90);
        // The counters are set separately from the two stored events: 4 played, 3 won, cash 180.
        setProgress(id, 4, 3, 180);
        return uri;
    }

    private static Dialog continueDialog(ProgActivity prog) {
        // Fails early unless the progression shows as ended with its continue item visible.
        assertEquals("Progressione terminata!\n", notices(prog));
        assertTrue(shadowOf(prog).getOptionsMenu().findItem(R.id.continuaProg).isVisible());
        shadowOf(prog).clickMenuItem(R.id.continuaProg);
        return ShadowDialog.getLatestDialog();
    }

    private static void fill(Dialog dialog, String total, String expected, String odd) {
        ((TextView) dialog.findViewById(R.id.evTotIns)).setText(total);
        ((TextView) dialog.findViewById(R.id.evAttIns)).setText(expected);
        ((TextView) dialog.findViewById(R.id.quoMedIns)).setText(odd);
    }

    private static String shows(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.rendTot)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.vincPrev)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.vincNet)).getText();
    }

    private static String row(Uri uri) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ProgContract.contentUri,
                new String[]{"n_tot_event", "n_tot_event_avv", "n_pred_event", "n_pred_event_avv", "avg_odd",
                        "vinc_tot_att", "vinc_tot_net", "rend", "cassa_init"},
                "_id = ?", new String[]{"" + ContentUris.parseId(uri)}, null)) {
            c.moveToFirst();
            StringBuilder s = new StringBuilder();
            // The first four columns are counts read as ints and the other five are doubles; a
            // space follows all but the last.
            for (int i = 0; i < 9; i++) s.append(i < 4 ? "" + c.getInt(i) : "" + c.getDouble(i)).append(i < 8 ? " " : "");
            return s.toString();
        }
    }

    private static int events(Uri uri) {
        // Counts the progression's events, passing the id as a selection argument.
        return count(EventContract.contentUri, "prog_id = ?", "" + ContentUris.parseId(uri));
    }
}
