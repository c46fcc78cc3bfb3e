/*
 * Checks the donation flow from the main menu, where buySupport opens the donation item and
 * confirms the "Acquisto supporto" dialog. The outcome depends on whether BillingHelper reports
 * the purchase as paid. Unpaid, an error toast appears, the donationBTDTBL preferences keep their
 * defaults and the ad banner stays visible. Paid, a thank-you toast appears, the preferences
 * record the donation and raise eventiMassimi to 500, and the banner and donation item are hidden,
 * also for a freshly started MainActivity.
 */
package com.jalrotro.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;

import com.jalrotro.beat.utility.BillingHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class J14SupportAppTest extends JobTest {

    /** Menu donation, then Sì on the "Acquisto supporto" dialog. */
    private static void buySupport(MainActivity main) {
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.donation).isVisible());
        shadowOf(main).clickMenuItem(R.id.donation);
        // Makes sure the newest dialog is the purchase prompt before answerYes presses its
        // positive button.
        assertEquals("Acquisto supporto", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        answerYes();
    }

    @Test
    public void unpaidPurchaseFails() {
        MainActivity main = start(MainActivity.class, null);
        buySupport(main);
        assertEquals("Errore durante il pagamento!", toast());
        SharedPreferences prefs = main.getSharedPreferences("donationBTDTBL", 0);
        assertFalse(prefs.getBoolean("donationMaked", false));
        // The fallback 200 equals the expected value, so this passes whether the key is absent or
        // holds 200.
        assertEquals(200, prefs.getInt("eventiMassimi", 200));
        assertEquals(View.VISIBLE, main.findViewById(R.id.progAd).getVisibility());
    }

    @Test
    public void paidPurchaseThanksAndLiftsTheLimits() {
        MainActivity main = start(MainActivity.class, null);
        // setPaidForTest is called on the class, so the flag outlives this test; the finally block
        // clears it even when buySupport throws.
        BillingHelper.setPaidForTest(true);
        try {
            buySupport(main);
        } finally {
            BillingHelper.setPaidForTest(false);
        }
        assertEquals("Grazie per il supporto!", toast());
        SharedPreferences prefs = main.getSharedPreferences("donationBTDTBL", 0);
        assertTrue(prefs.getBoolean("donationMaked", false));
        // Here the fallback 200 differs from 500, so only a stored value passes.
        assertEquals(500, prefs.getInt("eventiMassimi", 200));
        assertEquals(View.GONE, main.findViewById(R.id.progAd).getVisibility());
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.donation).isVisible());

        // a later start shows neither the banner nor the donation item
        MainActivity again = start(MainActivity.class, null);
        assertEquals(View.GONE, again.findViewById(R.id.progAd).getVisibility());
        assertFalse(shadowOf(again).getOptionsMenu().findItem(R.id.donation).isVisible());
    }
}
