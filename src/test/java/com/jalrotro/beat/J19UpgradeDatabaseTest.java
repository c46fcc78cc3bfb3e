/*
 * Builds beat.db by hand in the shape an older schema version left, then queries the app's
 * provider so that the app opens the file and upgrades it. oldDatabase creates both tables and
 * stamps the version. Each test fills rows and closes its own handle before the first provider
 * query. Version 1 rows gain n_tot_event_avv and n_pred_event_avv, recounted from settled events,
 * while version 2 rows keep theirs. In both versions, money and odds columns end up rounded to two
 * decimals, and version 1 is checked to be stamped 3 afterwards.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class J19UpgradeDatabaseTest extends JobTest {

    /**
     * The event table as both old versions had it; result defaults to -1, the pending state.
     */
    private static final String EVENTS = "CREATE TABLE masa_event_table(_id integer primary key autoincrement, "
            + "descr text not null, sign text not null, odd double not null, result integer not null default -1, "
            + "bet double not null, win double not null, prog_id integer not null, "
            + "FOREIGN KEY(prog_id ) REFERENCES masa_prog_table(_id))";

    /** Writes beat.db where the app keeps it, as an older version left it: v1 had no *_avv counters. */
    private static SQLiteDatabase oldDatabase(int version) {
        // For version 2, counter is the suffix plus its type, so "n_tot_event" + counter gives the
        // column n_tot_event_avv; for version 1 it is empty and neither counter column is created.
        String counter = version == 1 ? "" : "_avv INTEGER NOT NULL DEFAULT 0, ";
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("beat.db"), null);
        db.execSQL("CREATE TABLE masa_prog_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL UNIQUE, "
                + "descr TEXT, n_tot_event INTEGER NOT NULL, " + (counter.isEmpty() ? "" : "n_tot_event" + counter)
                + "n_pred_event INTEGER NOT NULL, " + (counter.isEmpty() ? "" : "n_pred_event" + counter)
                + "cassa DOUBLE NOT NULL, cassa_init DOUBLE NOT NULL, avg_odd DOUBLE NOT NULL, "
                + "vinc_tot_att DOUBLE NOT NULL, vinc_tot_net DOUBLE NOT NULL, rend DOUBLE NOT NULL)");
        db.execSQL(EVENTS);
        // Stores SQLite's user_version; the version 1 test reads it back at the end and expects 3.
        db.setVersion(version);
        return db;
    }

    private static void event(SQLiteDatabase db, int progId, int result, double odd, double bet, double win) {
        // Binds odd, result, bet, win and progId, in that order, to the five placeholders; descr
        // and sign are fixed.
        db.execSQL("INSERT INTO masa_event_table(descr, sign, odd, result, bet, win, prog_id) VALUES ('e', '1', ?, ?, ?, ?, ?)",
                new Object[] {odd, result, bet, win, progId});
    }

    private static Cursor query(android.net.Uri uri, String[] columns) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Sorting by _id returns rows in insertion order, which the positional checks below rely
        // on.
        Cursor c = resolver.query(uri, columns, null, null, "_id");
        c.moveToFirst();
        return c;
    }

    @Test
    public void version1IsMigratedRecountedAndRounded() {
        SQLiteDatabase db = oldDatabase(1);
        db.execSQL("INSERT INTO masa_prog_table(name, descr, n_tot_event, n_pred_event, cassa, cassa_init, avg_odd, "
                + "vinc_tot_att, vinc_tot_net, rend) VALUES ('Serie A', 'd', 10, 3, 100.456, 80.005, 2.005, 250.1249, 150.675, 1.234)");
        db.execSQL("INSERT INTO masa_prog_table(name, descr, n_tot_event, n_pred_event, cassa, cassa_init, avg_odd, "
                + "vinc_tot_att, vinc_tot_net, rend) VALUES ('Tennis', 'd', 5, 2, 50, 50, 2, 100, 50, 2)");
        // Serie A was inserted first and so has id 1. Its events with result 1 or 0 are settled,
        // which should give 3 played and 2 won.
        event(db, 1, 1, 1.855, 10.125, 18.7813);
        event(db, 1, 0, 2.1, 12.0, 25.2);
        event(db, 1, 1, 3.0, 7.333, 21.999);
        event(db, 1, -1, 2.0, 5.0, 10.0); // still pending: counted in neither
        event(db, 9, 1, 2.0, 1.0, 2.0); // an event whose progression is gone
        // Closing here leaves the file to the provider, which opens and upgrades it on the first
        // query.
        db.close();

        Cursor p = query(ProgContract.contentUri, new String[] {"name", "n_tot_event_avv", "n_pred_event_avv",
                "cassa", "cassa_init", "avg_odd", "vinc_tot_att", "vinc_tot_net", "rend", "n_tot_event"});
        assertEquals(2, p.getCount());
        assertEquals("Serie A", p.getString(0));
        // Results 1, 0 and 1 make 3 played, and the two results of 1 make 2 won; the pending event
        // and the event for id 9 are not counted.
        assertEquals(3, p.getInt(1));
        assertEquals(2, p.getInt(2));
        // Amounts come back with two decimals: 100.456 gives 100.46, and the borderline 80.005
        // gives 80.01. Delta 0 demands the exact stored double.
        assertEquals(100.46, p.getDouble(3), 0);
        assertEquals(80.01, p.getDouble(4), 0);
        assertEquals(2.01, p.getDouble(5), 0);
        assertEquals(250.12, p.getDouble(6), 0);
        assertEquals(150.68, p.getDouble(7), 0);
        assertEquals(1.23, p.getDouble(8), 0);
        // n_tot_event, the planned total, keeps its value of 10.
        assertEquals(10, p.getInt(9));
        p.moveToNext();
        assertEquals("Tennis", p.getString(0));
        // Tennis has no events, so both recounted counters are 0.
        assertEquals(0, p.getInt(1));
        assertEquals(0, p.getInt(2));
        p.close();

        Cursor e = query(EventContract.contentUri, new String[] {"odd", "bet", "win"});
        // All five events remain, including the pending one and the one whose progression id 9 has
        // no row.
        assertEquals(5, e.getCount());
        // 1.855 gives 1.86, 10.125 gives 10.13 and 18.7813 gives 18.78.
        assertEquals(1.86, e.getDouble(0), 0);
        assertEquals(10.13, e.getDouble(1), 0);
        assertEquals(18.78, e.getDouble(2), 0);
        // Skips the second event; in the third, 7.333 gives 7.33 and 21.999 gives 22.0.
        e.moveToNext();
        e.moveToNext();
        assertEquals(7.33, e.getDouble(1), 0);
        assertEquals(22.0, e.getDouble(2), 0);
        e.close();
        db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("beat.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        // Reopened read-only after the provider's queries, to read the version the upgrade stored.
        assertEquals(3, db.getVersion());
        db.close();
    }

    @Test
    public void version2KeepsItsCountersAndRoundsAmounts() {
        SQLiteDatabase db = oldDatabase(2);
        // The stored counters of 4 and 1 do not match the single event below, so reading them back
        // unchanged shows no recount happened.
        db.execSQL("INSERT INTO masa_prog_table(name, descr, n_tot_event, n_tot_event_avv, n_pred_event, n_pred_event_avv, "
                + "cassa, cassa_init, avg_odd, vinc_tot_att, vinc_tot_net, rend) "
                + "VALUES ('Calcio', 'd', 8, 4, 2, 1, 33.335, 30, 1.999, 60.004, 30.005, 2.0001)");
        event(db, 1, 1, 2.5, 3.333, 8.3325);
        db.close();

        Cursor p = query(ProgContract.contentUri, new String[] {"n_tot_event_avv", "n_pred_event_avv", "cassa",
                "avg_odd", "vinc_tot_att", "vinc_tot_net", "rend"});
        assertEquals(4, p.getInt(0));
        assertEquals(1, p.getInt(1));
        // 33.335 gives 33.34, 1.999 gives 2.0, 60.004 gives 60.0, 30.005 gives 30.01 and 2.0001
        // gives 2.0.
        assertEquals(33.34, p.getDouble(2), 0);
        assertEquals(2.0, p.getDouble(3), 0);
        assertEquals(60.0, p.getDouble(4), 0);
        assertEquals(30.01, p.getDouble(5), 0);
        assertEquals(2.0, p.getDouble(6), 0);
        p.close();
        Cursor e = query(EventContract.contentUri, new String[] {"bet", "win"});
        // Events of a version 2 file are rounded too: 3.333 gives 3.33 and 8.3325 gives 8.33.
        assertEquals(3.33, e.getDouble(0), 0);
        assertEquals(8.33, e.getDouble(1), 0);
        e.close();
    }
}
