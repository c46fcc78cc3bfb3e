/*
 * Checks that the help menu item of MainActivity starts HelpActivity, and that the screen started
 * from that intent is titled "Guida" and opens with the guide's first sentence.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.beat.activity.HelpActivity;

import org.junit.Test;

public class J16HelpTest extends JobTest {

    @Test
    public void menuOpensHelp() {
        MainActivity main = start(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.help);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        HelpActivity help = start(HelpActivity.class, next);
        assertEquals("Guida", help.getActionBar().getTitle().toString());
        // The layout root under the content frame is a ViewGroup whose first child holds the guide
        // text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().startsWith("Beat The Dealer calcola quanto puntare"));
    }
}
