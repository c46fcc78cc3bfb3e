/*
 * Starts LicenzeActivity on its own and checks that its text mentions DejaVu and that the close
 * button finishes it.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalrotro.beat.activity.LicenzeActivity;

import org.junit.Test;

public class J17LicencesTest extends JobTest {

    @Test
    public void showsTheLicencesAndCloses() {
        LicenzeActivity licences = start(LicenzeActivity.class, null);
        // Three levels down: the content frame, the layout root, then the group whose first child
        // holds the licence text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) ((ViewGroup) licences.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().contains("DejaVu"));
        assertFalse(licences.isFinishing());
        ((Button) licences.findViewById(R.id.close)).performClick();
        assertTrue(licences.isFinishing());
    }
}
