/*
 * Once a consume attempt finishes, records the donation flag in the shared donationBTDTBL
 * preferences; the purchase and result arguments are not inspected.
 */
package com.jalrotro.beat;

import android.content.Context;

import com.jalrotro.beat.utility.ConsumeFinishedListener;
import com.jalrotro.beat.utility.ErrorInfo;
import com.jalrotro.beat.utility.Purchase;

class DonationConsumeListener implements ConsumeFinishedListener {
    final MainActivity activity;

    DonationConsumeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, ErrorInfo result) {
        // onDestroy disposes the helper and sets it to null, so a callback that arrives after
        // teardown writes nothing.
        if (this.activity.billingHelper != null) {
            this.activity.getSharedPreferences("donationBTDTBL", Context.MODE_PRIVATE).edit().putBoolean("donationMaked", true).apply();
        }
    }
}
