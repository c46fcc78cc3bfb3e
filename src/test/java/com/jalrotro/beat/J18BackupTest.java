/*
 * Checks DatabaseBackup, which runs as an activity. Started after one progression is inserted, it
 * copies the database to BTD/backup/beat.db under external storage, shows a success toast and
 * finishes. When that path cannot be written, it shows a failure toast and still finishes.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.jalrotro.beat.utility.DatabaseBackup;

import org.junit.Test;

import java.io.File;

public class J18BackupTest extends JobTest {

    private static File backupFile() {
        return new File(Environment.getExternalStorageDirectory(), "BTD/backup/beat.db");
    }

    @Test
    public void copiesTheDatabaseToExternalStorage() {
        insertProg("Serie A", 10, 3, 100, 3.0);
        DatabaseBackup backup = start(DatabaseBackup.class, null);
        assertEquals("Backup Successful!", toast());
        assertTrue(backup.isFinishing());
        // The copy is opened read-only as its own database and queried directly, so the check
        // reads the file on disk rather than the provider.
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(backupFile().getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals("Serie A", DatabaseUtils.stringForQuery(copy, "SELECT name FROM masa_prog_table", null));
        } finally {
            copy.close();
        }
    }

    @Test
    public void failureToastsAndCloses() {
        // a folder stands where the backup file goes, so it cannot be written
        backupFile().mkdirs();
        // mkdirs also creates the parent folders, so only the final file name is blocked.
        DatabaseBackup backup = start(DatabaseBackup.class, null);
        assertEquals("Backup Failed!", toast());
        assertTrue(backup.isFinishing());
    }
}
