/*
 * Two progressions inserted before MainActivity starts appear as two rows of its list, the first
 * showing Serie A, under a first tab titled PROGRESSIONI, with the ad view present.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class J03SeeProgressionsTest extends JobTest {

    @Test
    public void listsEverySavedProgression() {
        insertProg("Serie A", 10, 3, 100, 3.0);
        insertProg("Tennis", 20, 5, 50, 2.0);
        MainActivity main = start(MainActivity.class, null);
        ListView list = main.findViewById(R.id.result);
        // Rows load asynchronously, hence the wait before counting.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("PROGRESSIONI", main.getActionBar().getTabAt(0).getText().toString());
        assertEquals(2, list.getChildCount());
        assertEquals("Serie A", ((TextView) list.getChildAt(0).findViewById(R.id.res)).getText().toString());
        assertNotNull(main.findViewById(R.id.progAd));
    }
}
