/*
 * Checks deleting events from the events tab. Deleting a pending event only removes its row.
 * Deleting a settled one also undoes its effect on the cash and the counters, after which the
 * totals are recomputed from what remains. Only the newest row shows a delete icon. progState and
 * totals read the stored row back as strings, and resa rebuilds the expected yield.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;

import com.jalrotro.beat.data.GameState;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

import org.junit.Test;

public class J09DeleteEventTest extends JobTest {

    @Test
    public void removesThePendingEventThenUndoesTheSettledOne() {
        long id = prog(122, 1, 1); // after a win of 33 on a stake of 11
        insertEvent(id, "Milan-Inter", 3.0, 1, 11, 33);
        insertEvent(id, "Roma-Lazio", 3.0, -1, 12, 36);
        ListView list = eventsTab(openProg(id));

        // Row 0 is the newest, the pending Roma-Lazio; after no, the adapter still holds both
        // events.
        deleteIcon(list, 0).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("L'evento non è stato eliminato.", toast());
        assertEquals(2, list.getAdapter().getCount());

        deleteIcon(list, 0).performClick();
        answerYes();
        assertEquals("Evento eliminato!", toast());
        assertEquals(1, list.getAdapter().getCount());
        // Removing a pending event leaves the cash and the counters untouched.
        assertEquals("122.0 1 1", progState(id));

        // The remaining win is undone: 122 - 33 + 11 = 100, with both counters back to 0.
        deleteIcon(list, 0).performClick();
        answerYes();
        assertEquals("Evento eliminato!", toast());
        assertEquals(0, count(EventContract.contentUri, "prog_id = " + id));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("100.0 0 0", progState(id));
        // totals of the whole progression again, from the native core (resa of 10 events, 3 to win, odd 3.0)
        assertEquals(round(100 * resa(10, 3, 3.0)) + " " + round(100 * resa(10, 3, 3.0) - 100) + " " + round(resa(10, 3, 3.0)), totals(id));
        // The totals above were recomputed during the delete, so no update is left waiting.
        assertFalse(GameState.needsRendUpdate());
    }

    @Test
    public void undoingALossGivesTheStakeBackAndOnlyOlderEventsKeepNoIcon() {
        long id = prog(110, 2, 1); // a win of 33 on 11, then a loss of 12
        insertEvent(id, "Milan-Inter", 3.0, 1, 11, 33);
        insertEvent(id, "Roma-Lazio", 3.0, 0, 12, 0);
        ListView list = eventsTab(openProg(id));
        assertEquals(View.VISIBLE, deleteIcon(list, 0).getVisibility());
        // Only the newest row, the loss, offers deletion; the older win shows no icon.
        assertEquals(View.GONE, deleteIcon(list, 1).getVisibility());

        deleteIcon(list, 0).performClick();
        answerYes();
        // Undoing the loss returns its stake: 110 + 12 = 122, leaving one event played and one
        // win.
        assertEquals("122.0 1 1", progState(id));
        // The totals now cover the 9 events left, needing 2 wins and starting from 122; net and
        // rend are still measured against the initial 100.
        assertEquals(round(122 * resa(9, 2, 3.0)) + " " + round(122 * resa(9, 2, 3.0) - 100) + " " + round(122 * resa(9, 2, 3.0) / 100), totals(id));
        // With the loss gone, the win is the newest row and gets its icon back.
        assertEquals(View.VISIBLE, deleteIcon(list, 0).getVisibility());
    }

    /** A progression of 10 events, 3 expected, odd 3.0, initial cash 100, with stale totals 0. */
    private static long prog(double cash, int happened, int won) {
        long id = ContentUris.parseId(insertProg("Serie A", 10, 3, 100, 3.0));
        setProgress(id, happened, won, cash);
        return id;
    }

    private static View deleteIcon(ListView list, int row) {
        return list.getChildAt(row).findViewById(R.id.deleteEvent);
    }

    private static String progState(long id) {
        ContentValues prog = row(ProgContract.contentUri, "_id = " + id);
        return prog.getAsDouble("cassa") + " " + prog.getAsInteger("n_tot_event_avv") + " " + prog.getAsInteger("n_pred_event_avv");
    }

    private static String totals(long id) {
        ContentValues prog = row(ProgContract.contentUri, "_id = " + id);
        return prog.getAsDouble("vinc_tot_att") + " " + prog.getAsDouble("vinc_tot_net") + " " + prog.getAsDouble("rend");
    }

    private static double round(double v) {
        // Rounds to cents half up, e.g. 142.6789 to 142.68; the stored totals are compared to this
        // exactly.
        return Math.round(v * 100) / 100.0;
    }

    /** resa with the next odd equal to the average odd p: 1 / G, G from the chances of at least k wins (1/p each). */
    private static double resa(int rc, int r, double p) {
        return p / (atLeast(rc - 1, r - 1, p) + (p - 1) * atLeast(rc - 1, r, p));
    }
}
