/*
 * Checks that the settings menu item of MainActivity starts SettingsActivity, and that the screen
 * started from that same intent is titled "Impostazioni" and shows the no-settings message.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.beat.activity.SettingsActivity;

import org.junit.Test;

public class J15SettingsTest extends JobTest {

    @Test
    public void menuOpensSettings() {
        MainActivity main = start(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity settings = start(SettingsActivity.class, next);
        assertEquals("Impostazioni", settings.getActionBar().getTitle().toString());
        // Under the content frame sits the layout root, whose first child must be the message
        // TextView.
        ViewGroup screen = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) screen.getChildAt(0)).getText().toString().startsWith("Non ci sono impostazioni"));
    }
}
