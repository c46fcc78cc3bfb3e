package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrotro.beat.activity.ProgActivity;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class J08SettleEventTest extends JobTest {

    @Test
    public void winsAPendingEventAfterYes() {
        long id = ContentUris.parseId(insertProg("Serie A", 10, 3, 100, 3.0));
        long event = ContentUris.parseId(insertEvent(id, "Milan-Inter", 3.0, -1, 11, 33));
        ListView list = events(id);
        assertEquals("1 - In corso", text(list, R.id.numScomm));

        list.getChildAt(0).findViewById(R.id.vinto).performClick();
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
        insertEvent(id, "Milan-Inter", 3.0, 1, 11, 33);
        long event = ContentUris.parseId(insertEvent(id, "Roma-Lazio", 2.5, -1, 12, 30));
        ContentValues prog = new ContentValues();
        prog.put("cassa", 122.0);
        prog.put("n_tot_event_avv", 1);
        prog.put("n_pred_event_avv", 1);
        RuntimeEnvironment.getApplication().getContentResolver().update(ProgContract.updateUri, prog, "_id = ?", new String[]{"" + id});
        ListView list = events(id);

        list.getChildAt(0).findViewById(R.id.perso).performClick();
        answerYes();
        assertEquals("Esito salvato!", toast());
        assertEquals("0 110.0 2 1", state(id, event));
        assertEquals(0.0, row(EventContract.contentUri, "_id = " + event).getAsDouble("win"), 0);
        assertEquals("2 - Perso", text(list, R.id.numScomm));
    }

    /** Opens the progression on its EVENTI tab. */
    private static ListView events(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgActivity.class);
        intent.putExtra("prog_id", (int) id);
        intent.putExtra("prog_name", "Serie A");
        ProgActivity activity = start(ProgActivity.class, intent);
        activity.getActionBar().getTabAt(1).select();
        settle();
        return activity.findViewById(R.id.eventList);
    }

    private static String text(ListView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** The event's result, then the progression's cash, n_tot_event_avv and n_pred_event_avv. */
    private static String state(long id, long event) {
        ContentValues prog = row(ProgContract.contentUri, "_id = " + id);
        return row(EventContract.contentUri, "_id = " + event).getAsInteger("result") + " " + prog.getAsDouble("cassa") + " "
                + prog.getAsInteger("n_tot_event_avv") + " " + prog.getAsInteger("n_pred_event_avv");
    }

    private static ContentValues row(Uri uri, String selection) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, selection, null, null)) {
            cursor.moveToFirst();
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, values);
            return values;
        }
    }
}
