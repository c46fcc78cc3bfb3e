/*
 * Checks the add-event dialog: its validation messages, the stake it calculates, its rounding
 * modes and what saving stores. The first test walks the error cases in order, then calculates and
 * inserts. It checks the new pending event row, the progression's recomputed totals, and that a
 * second event is refused while one is pending. g and puntata rebuild the expected stake from
 * atLeast, so the shown figures are checked against a separate derivation.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrotro.beat.activity.ProgActivity;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class J07AddEventTest extends JobTest {

    @Test
    public void calculatesTheStakeAndInsertsAPendingEvent() {
        long id = ContentUris.parseId(insertProg("Serie A", 10, 3, 100, 3.0));
        ProgActivity activity = openProg(id);
        shadowOf(activity).clickMenuItem(R.id.new_event);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.insEventBut);
        assertEquals("Non hai inserito la descrizione dell'evento!", toast());
        type(dialog, R.id.descrIns, "Milan-Inter");
        type(dialog, R.id.signIns, "1");
        type(dialog, R.id.oddIns, "");
        click(dialog, R.id.calcBut);
        assertEquals("Non è stata definita la quota!", toast());
        type(dialog, R.id.oddIns, ".");
        click(dialog, R.id.calcBut);
        assertEquals("La quota non è valida!", toast());
        type(dialog, R.id.oddIns, "3.0");
        click(dialog, R.id.insEventBut);
        assertEquals("Ricordati di calcolare l'importo da scommettere!", toast());

        // 10 events, 3 to win, odd 3.0 on the next and on average: the stake is that share of the cash 100
        assertEquals(11.13, Math.round(100 * puntata(10, 3, 3.0, 3.0) * 100) / 100.0, 0);
        click(dialog, R.id.calcBut); // rounding mode arrDec, checked at first
        assertEquals("11.13", text(dialog, R.id.scommCont));
        // The win is the stake times the odd: 11.13 × 3 = 33.39.
        assertEquals("33.39", text(dialog, R.id.vincCont));
        click(dialog, R.id.insEventBut);
        // The insert asks for confirmation; only after yes is the event stored and the dialog
        // closed.
        answerYes();
        assertEquals("Evento aggiunto!", toast());
        assertFalse(dialog.isShowing());

        assertEquals(1, count(EventContract.contentUri, "prog_id = " + id));
        ContentValues event = row(EventContract.contentUri, "prog_id = " + id);
        // A stored result of -1 marks the event as pending.
        assertEquals("Milan-Inter 1 3.0 -1 11.13 33.39", event.getAsString("descr") + " " + event.getAsString("sign") + " "
                + event.getAsDouble("odd") + " " + event.getAsInteger("result") + " " + event.getAsDouble("bet") + " " + event.getAsDouble("win"));
        assertEquals(1, count(ProgContract.contentUri, "_id = " + id));
        ContentValues prog = row(ProgContract.contentUri, "_id = " + id);
        // The expected total win is the cash over g for the whole progression: 100 / g = 142.68.
        // Net subtracts the initial 100, and rend is 142.68 / 100 rounded to 1.43.
        double total = Math.round(100 / g(10, 3, 3.0, 3.0) * 100) / 100.0;
        assertEquals(142.68, total, 0);
        assertEquals(total, prog.getAsDouble("vinc_tot_att"), 0);
        assertEquals(42.68, prog.getAsDouble("vinc_tot_net"), 1e-9);
        assertEquals(1.43, prog.getAsDouble("rend"), 0);

        ListView list = eventsTab(activity);
        assertEquals("1 - In corso", ((TextView) list.getChildAt(0).findViewById(R.id.numScomm)).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.new_event);
        assertEquals("Hai già un evento in corso", toast());
    }

    @Test
    public void roundsTheStakeByTheChosenMode() {
        long id = ContentUris.parseId(insertProg("Serie A", 10, 3, 100, 3.0));
        long last = ContentUris.parseId(insertProg("Finale", 10, 3, 33.33, 3.0));
        ContentValues counters = new ContentValues();
        counters.put("n_tot_event_avv", 9);
        counters.put("n_pred_event_avv", 2);
        updateProg(last, counters);

        // last event, one win still needed: the stake is the whole cash, kept to its 2 decimals
        Dialog dialog = calculate(openProg(last), R.id.arrPerf);
        assertEquals("33.33 99.99", text(dialog, R.id.scommCont) + " " + text(dialog, R.id.vincCont));
        dialog.dismiss();

        // On cash 100 the perfect rounding gives a whole 11.00, and the win follows from that
        // rounded stake.
        dialog = calculate(openProg(id), R.id.arrPerf);
        assertEquals("11.00 33.00", text(dialog, R.id.scommCont) + " " + text(dialog, R.id.vincCont));
        // With no rounding the shown stake is cut to 11.13, while the win is worked out from the
        // unrounded stake.
        click(dialog, R.id.arrNo);
        click(dialog, R.id.calcBut);
        assertEquals("11.13 33.40", text(dialog, R.id.scommCont) + " " + text(dialog, R.id.vincCont)); // 11.1345 x 3
    }

    /** Opens the add-event dialog and calculates an event at odd 3.0 with the given rounding mode. */
    private static Dialog calculate(ProgActivity activity, int mode) {
        // Each call opens a fresh dialog from the menu; the mode is clicked before calculating so
        // the stake uses it.
        shadowOf(activity).clickMenuItem(R.id.new_event);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.oddIns, "3.0");
        click(dialog, mode);
        click(dialog, R.id.calcBut);
        return dialog;
    }

    /**
     * Sets the text directly and does not settle, so nothing reacts until the next click.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /**
     * Settling after each click lets posted work and toasts finish before the test reads them.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        settle();
    }

    /**
     * Weighs the next event at odd q. A win, at chance 1/q, leaves r - 1 wins to find among rc - 1
     * events; a loss leaves all r.
     */
    private static double g(int rc, int r, double q, double p) {
        return (atLeast(rc - 1, r - 1, p) + (q - 1) * atLeast(rc - 1, r, p)) / q;
    }

    /**
     * The stake's share of the cash is one minus the chance of still reaching r wins after a loss,
     * over g; rc = 10, r = 3, q = p = 3 gives about 0.1113, so 11.13 on 100.
     */
    private static double puntata(int rc, int r, double q, double p) {
        return 1 - atLeast(rc - 1, r, p) / g(rc, r, q, p);
    }
}
