/*
 * Exercises CProvider directly through the application's ContentResolver. It covers inserting,
 * updating, reading and deleting progressions and events, and the null result for a duplicate
 * name. It also checks the join of events with their progression's columns, the MIME type for each
 * URI kind, and the IllegalArgumentException raised for URIs a call does not accept. first reads a
 * cursor already on its first row, and expectInvalid asserts the refusal; rows come from
 * insertProg and insertEvent.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class J20ReadWriteDataTest extends JobTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Queries sorted by _id and moves to the first row, so callers read getCount or that row
     * directly.
     */
    private Cursor first(Uri uri, String[] columns, String selection) {
        // the join is sorted as the app sorts it: a bare _id would be ambiguous there
        Cursor c = resolver.query(uri, columns, selection, null,
                uri.equals(EventContract.joinUri) ? "masa_event_table._id" : "_id");
        c.moveToFirst();
        return c;
    }

    /**
     * Passes only when call throws IllegalArgumentException with "is not valid" in its message. A
     * call that returns normally fails the test, and any other exception escapes.
     */
    private void expectInvalid(Runnable call) {
        try {
            call.run();
            fail("the URI was accepted");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("is not valid"));
        }
    }

    @Test
    public void readsAndWritesProgressionsAndEvents() {
        Uri prog = insertProg("Serie A", 10, 3, 100, 3.0);
        long progId = ContentUris.parseId(prog);
        // The URI returned by insert is the content URI with the new id appended, e.g. ".../7" for
        // id 7.
        assertEquals(ProgContract.contentUri + "/" + progId, prog.toString());
        Uri event = insertEvent(progId, "Inter-Milan", 2.5, -1, 10, 25);
        // the loaders reload on these notices
        assertEquals(prog, shadowOf(resolver).getNotifiedUris().get(0).uri);
        // The second notice is the event's own URI, following the progression's notice.
        assertEquals(event, shadowOf(resolver).getNotifiedUris().get(1).uri);

        ContentValues cash = new ContentValues();
        cash.put("cassa", 90.0);
        cash.put("n_tot_event_avv", 1);
        // Writes go through the separate updateUri with a selection; the single matched row gives
        // a count of 1.
        assertEquals(1, resolver.update(ProgContract.updateUri, cash, "_id = ?", new String[] {"" + progId}));
        ContentValues lost = new ContentValues();
        lost.put("result", 0);
        assertEquals(1, resolver.update(EventContract.updateUri, lost, "_id = ?", new String[] {"" + ContentUris.parseId(event)}));

        // Reading back the item URI returned by insert shows the updated cash and counter.
        Cursor p = first(prog, new String[] {"name", "cassa", "n_tot_event_avv"}, null);
        assertEquals("Serie A", p.getString(0));
        assertEquals(90.0, p.getDouble(1), 0);
        assertEquals(1, p.getInt(2));
        p.close();
        // The event's result now reads 0 instead of the -1 it was inserted with.
        Cursor e = first(event, new String[] {"descr", "result", "prog_id"}, null);
        assertEquals("Inter-Milan", e.getString(0));
        assertEquals(0, e.getInt(1));
        assertEquals(progId, e.getLong(2));
        e.close();

        // A selection that matches nothing deletes nothing and returns 0 rather than failing.
        assertEquals(0, resolver.delete(EventContract.deleteUri, "prog_id = ?", new String[] {"999"}));
        // Events go first, since they refer to the progression through prog_id.
        assertEquals(1, resolver.delete(EventContract.deleteUri, "prog_id = ?", new String[] {"" + progId}));
        assertEquals(1, resolver.delete(ProgContract.deleteUri, "_id = ?", new String[] {"" + progId}));
        // Both the plain table and the join come back empty afterwards.
        assertEquals(0, first(ProgContract.contentUri, null, null).getCount());
        assertEquals(0, first(EventContract.joinUri, null, null).getCount());
    }

    @Test
    public void duplicateNameInsertsNothingAndReturnsNull() {
        insertProg("Tennis", 20, 5, 50, 2.0);
        // A second insert with the same name returns null, and the first row keeps its n_tot_event
        // of 20.
        assertNull(insertProg("Tennis", 8, 2, 10, 1.5));
        Cursor c = first(ProgContract.contentUri, new String[] {"n_tot_event"}, null);
        assertEquals(1, c.getCount());
        assertEquals(20, c.getInt(0));
        c.close();
    }

    @Test
    public void joinGivesTheEventWithItsProgressionsColumns() {
        insertProg("Vuota", 5, 1, 10, 2.0);
        long progId = ContentUris.parseId(insertProg("Calcio", 10, 3, 100, 3.0));
        long eventId = ContentUris.parseId(insertEvent(progId, "Roma-Lazio", 1.8, 1, 20, 36));
        insertEvent(progId, "Juve-Napoli", 2.2, -1, 15, 33);

        // The unqualified prog_id selection works on the join. "Vuota" has no events and must add
        // no rows.
        Cursor j = first(EventContract.joinUri, null, "prog_id = " + progId);
        // Copied and sorted so the check ignores column order. That gives 18 names: the event's
        // eight plus ten progression columns, with no progression name.
        String[] columns = j.getColumnNames().clone();
        Arrays.sort(columns);
        assertArrayEquals(new String[] {"_id", "avg_odd", "bet", "cassa", "cassa_init", "descr", "n_pred_event",
                "n_pred_event_avv", "n_tot_event", "n_tot_event_avv", "odd", "prog_id", "rend", "result", "sign",
                "vinc_tot_att", "vinc_tot_net", "win"}, columns);
        assertEquals(2, j.getCount());
        // _id is the event's id, and rows follow event id order, so Roma-Lazio comes first.
        assertEquals(eventId, j.getLong(j.getColumnIndex("_id")));
        // descr is the event's text, not the progression's "descrizione Calcio".
        assertEquals("Roma-Lazio", j.getString(j.getColumnIndex("descr")));
        // cassa and n_tot_event come from the progression row joined through prog_id.
        assertEquals(100.0, j.getDouble(j.getColumnIndex("cassa")), 0);
        assertEquals(10, j.getInt(j.getColumnIndex("n_tot_event")));
        assertEquals(36.0, j.getDouble(j.getColumnIndex("win")), 0);
        j.close();
    }

    @Test
    public void eachUriKindIsMatchedAndAnUnknownOneRefused() {
        long progId = ContentUris.parseId(insertProg("Basket", 10, 3, 100, 3.0));
        insertEvent(progId, "Lakers", 1.9, -1, 5, 9.5);
        // The assertion below expects exactly one event with id 1, the Lakers row.
        Uri event = ContentUris.withAppendedId(EventContract.contentUri, 1);
        Uri unknown = Uri.parse("content://com.jalrotro.beat.CProvider/masa_other_table");
        // Table URIs give dir types and URIs ending in an id give item types.
        assertEquals("vnd.android.cursor.dir/vnd.progprovider.prog", resolver.getType(ProgContract.contentUri));
        assertEquals("vnd.android.cursor.item/vnd.progprovider.prog",
                resolver.getType(ContentUris.withAppendedId(ProgContract.contentUri, progId)));
        assertEquals("vnd.android.cursor.dir/vnd.progprovider.event", resolver.getType(EventContract.contentUri));
        assertEquals("vnd.android.cursor.item/vnd.progprovider.event", resolver.getType(event));
        // The join URI reports the item type for events, not a dir type.
        assertEquals("vnd.android.cursor.item/vnd.progprovider.event", resolver.getType(EventContract.joinUri));
        // An id with no row gives an empty cursor, not an error.
        assertEquals(0, first(ContentUris.withAppendedId(ProgContract.contentUri, progId + 1), null, null).getCount());
        assertEquals(1, first(event, null, null).getCount());

        // Each of these must be refused: an unknown table, a query on an update URI, an insert on
        // the join URI and an update on the content URI.
        expectInvalid(() -> resolver.getType(unknown));
        expectInvalid(() -> resolver.query(unknown, null, null, null, null));
        expectInvalid(() -> resolver.query(ProgContract.updateUri, null, null, null, null));
        expectInvalid(() -> resolver.insert(EventContract.joinUri, new ContentValues()));
        expectInvalid(() -> resolver.update(ProgContract.contentUri, new ContentValues(), null, null));
        // delete has no refusal: anything but a delete URI removes nothing
        assertEquals(0, resolver.delete(ProgContract.contentUri, null, null));
        assertEquals(0, resolver.delete(unknown, null, null));
        assertEquals(1, first(ProgContract.contentUri, null, null).getCount());
    }
}
