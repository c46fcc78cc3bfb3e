/*
 * Checks that tapping a row of the main list opens that progression's detail screen. Two
 * progressions are stored and the list is awaited until both rows exist. Tapping the second row
 * must start ProgActivity for a result, with request code 101 and Tennis's id as "prog_id". That
 * same intent then starts the screen, whose action bar must show the name and two tabs with the
 * summary selected.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.ContentUris;
import android.widget.ListView;

import com.jalrotro.beat.activity.ProgActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class J05OpenProgressionTest extends JobTest {

    @Test
    public void tappingARowOpensThatProgression() {
        insertProg("Serie A", 10, 3, 100, 3.0);
        long tennis = ContentUris.parseId(insertProg("Tennis", 20, 5, 50, 2.0));
        MainActivity main = start(MainActivity.class, null);
        ListView list = main.findViewById(R.id.result);
        idleUntil(() -> list.getChildCount() == 2);

        // Passes the adapter's id for position 1, as a real tap would; the test expects that
        // position to hold Tennis, the second row inserted.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProgActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(101, request.requestCode);
        assertEquals(tennis, request.intent.getIntExtra("prog_id", -1));

        ProgActivity prog = start(ProgActivity.class, request.intent);
        ActionBar bar = prog.getActionBar();
        assertEquals("Tennis", bar.getTitle().toString());
        assertEquals(2, bar.getTabCount());
        assertEquals("RIEPILOGO", bar.getTabAt(0).getText().toString());
        assertEquals("EVENTI", bar.getTabAt(1).getText().toString());
        assertEquals(0, bar.getSelectedNavigationIndex());
        assertNotNull(prog.findViewById(R.id.storico_vincite));
    }
}
