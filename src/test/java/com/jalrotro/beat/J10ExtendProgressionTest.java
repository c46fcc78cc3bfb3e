/*
 * Checks the extend dialog, which adds events and expected wins to a running progression. Its +
 * and − buttons step the amounts to add, and confirm asks for a yes before saving. A saved
 * extension stores the new counts and recomputed totals. The limits depend on "eventiMassimi" in
 * the donation preferences: 200 at first, 500 once raised. row reads the counts and totals back as
 * one string.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.jalrotro.beat.activity.ProgActivity;
import com.jalrotro.beat.provider.ProgContract;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class J10ExtendProgressionTest extends JobTest {

    @Test
    public void extendAddsEventsAndRecomputesTotals() {
        Uri uri = insertProg("Serie A", 10, 3, 100, 3.0);
        ProgActivity prog = openProg(ContentUris.parseId(uri));
        Dialog dialog = extendDialog(prog);
        // Five steps on the total and two on the expected wins; the − and + on the total cancel
        // out, so 5 and 2 are added to 10 and 3.
        for (int i = 0; i < 5; i++) dialog.findViewById(R.id.plusEvTot).performClick();
        dialog.findViewById(R.id.plusEvAtt).performClick();
        dialog.findViewById(R.id.plusEvAtt).performClick();
        dialog.findViewById(R.id.minusEvTot).performClick();
        dialog.findViewById(R.id.plusEvTot).performClick();
        assertEquals("5", text(dialog, R.id.evTotIns));
        assertEquals("2", text(dialog, R.id.evAttIns));
        confirm(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Progressione estesa!", toast());
        assertFalse(dialog.isShowing());
        // 15 events, 5 to win at odd 3 on 100: yield 1.678
        assertEquals("15 5 167.8 67.8 1.68", row(uri));
        // The open summary is expected to refresh to the new counts.
        assertEquals("15/5", text(prog, R.id.numTotEventAttCont));
    }

    @Test
    public void eventiMassimiBoundsButtonsAndConfirm() {
        Uri uri = insertProg("Serie A", 10, 3, 100, 3.0);
        ProgActivity prog = openProg(ContentUris.parseId(uri));
        Dialog dialog = extendDialog(prog);
        TextView total = dialog.findViewById(R.id.evTotIns);
        TextView expected = dialog.findViewById(R.id.evAttIns);
        total.setText("200");
        expected.setText("200");
        // At 200 the + buttons hold the value instead of going past it.
        dialog.findViewById(R.id.plusEvTot).performClick();
        dialog.findViewById(R.id.plusEvAtt).performClick();
        assertEquals("200 200", total.getText() + " " + expected.getText());

        // 10 + 191 = 201 events would pass the limit of 200.
        total.setText("191");
        expected.setText("");
        confirm(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Non è possibile aumentare il numero totale di eventi di un numero maggiore di 200", toast());
        // 10 + 190 = 200 events is allowed, but 3 + 198 = 201 expected wins would exceed those 200
        // events.
        total.setText("190");
        expected.setText("198");
        confirm(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Non è possibile inserire più eventi attesi rispetto a quelli totali!", toast());
        // A rejected confirm keeps the dialog open for correction.
        assertTrue(dialog.isShowing());
        confirm(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Modifica non salvata!", toast());
        assertFalse(dialog.isShowing());
        // Nothing was saved: the counts are unchanged and the totals still 0.
        assertEquals("10 3 0.0 0.0 0.0", row(uri));

        // after a donation the limit is 500
        prog.getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE).edit().putInt("eventiMassimi", 500).commit();
        dialog = extendDialog(prog);
        total = dialog.findViewById(R.id.evTotIns);
        // The new dialog's expected field is left untouched and the stored wins stay 3; 10 + 201 =
        // 211 events.
        total.setText("200");
        dialog.findViewById(R.id.plusEvTot).performClick();
        assertEquals("201", total.getText().toString());
        confirm(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Progressione estesa!", toast());
        assertTrue(row(uri).startsWith("211 3 "));
    }

    private static Dialog extendDialog(ProgActivity prog) {
        shadowOf(prog).clickMenuItem(R.id.ext_prog);
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog dialog, int answer) {
        // Confirm opens an alert, which is answered with the given button.
        dialog.findViewById(R.id.confirm).performClick();
        answer(answer);
    }

    private static String row(Uri uri) {
        // try-with-resources closes the cursor; the row is found by its id, passed as a selection
        // argument.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ProgContract.contentUri,
                new String[]{"n_tot_event", "n_pred_event", "vinc_tot_att", "vinc_tot_net", "rend"},
                "_id = ?", new String[]{"" + ContentUris.parseId(uri)}, null)) {
            c.moveToFirst();
            return c.getInt(0) + " " + c.getInt(1) + " " + c.getDouble(2) + " " + c.getDouble(3) + " " + c.getDouble(4);
        }
    }
}
