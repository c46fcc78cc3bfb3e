/*
 * Checks settling a pending event from the events tab with the Vinto and Perso buttons, each
 * confirmed through an alert. state packs the event's result and the progression's cash and
 * counters into one string, so each assertion covers the whole change. A win adds the win minus
 * the stake and raises both counters. A loss subtracts the stake and raises only the event count.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;

import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

import org.junit.Test;

public class J08SettleEventTest extends JobTest {

    @Test
    public void winsAPendingEventAfterYes() {
        long id = ContentUris.parseId(insertProg("Serie A", 10, 3, 100, 3.0));
        long event = ContentUris.parseId(insertEvent(id, "Milan-Inter", 3.0, -1, 11, 33));
        ListView list = eventsTab(openProg(id));
        assertEquals("1 - In corso", text(list, R.id.numScomm));

        list.getChildAt(0).findViewById(R.id.vinto).performClick();
        // Answering no must leave everything as stored: still pending, cash 100, counters 0.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("L'esito non è stato salvato.", toast());
        assertEquals("-1 100.0 0 0", state(id, event));

        list.getChildAt(0).findViewById(R.id.vinto).performClick();
        answerYes();
        assertEquals("Esito salvato!", toast());
        assertEquals("1 122.0 1 1", state(id, event)); // cash + win - bet, both counters up
        assertEquals("1 - Vinto", text(list, R.id.numScomm));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.vinto).getVisibility());
    }

    @Test
    public void aLossTakesTheStakeAndCountsOnlyTheEvent() {
        long id = ContentUris.parseId(insertProg("Serie A", 10, 3, 100, 3.0));
        // The newest event is listed first, so row 0 is the pending Roma-Lazio, not the older win.
        insertEvent(id, "Milan-Inter", 3.0, 1, 11, 33);
        long event = ContentUris.parseId(insertEvent(id, "Roma-Lazio", 2.5, -1, 12, 30));
        setProgress(id, 1, 1, 122.0);
        ListView list = eventsTab(openProg(id));

        list.getChildAt(0).findViewById(R.id.perso).performClick();
        answerYes();
        assertEquals("Esito salvato!", toast());
        // 122 - 12 = 110; the event count goes to 2 while the wins stay at 1.
        assertEquals("0 110.0 2 1", state(id, event));
        assertEquals(0.0, row(EventContract.contentUri, "_id = " + event).getAsDouble("win"), 0);
        assertEquals("2 - Perso", text(list, R.id.numScomm));
    }

    /**
     * Reads from the first row, which holds the newest event.
     */
    private static String text(ListView list, int id) {
        return text(list.getChildAt(0).findViewById(id));
    }

    /** The event's result, then the progression's cash, n_tot_event_avv and n_pred_event_avv. */
    private static String state(long id, long event) {
        ContentValues prog = row(ProgContract.contentUri, "_id = " + id);
        return row(EventContract.contentUri, "_id = " + event).getAsInteger("result") + " " + prog.getAsDouble("cassa") + " "
                + prog.getAsInteger("n_tot_event_avv") + " " + prog.getAsInteger("n_pred_event_avv");
    }
}
