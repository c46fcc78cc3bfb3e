/*
 * Positive-button handler of the support dialog: it starts the support purchase through the
 * activity's billingHelper, and a DonationPurchaseListener receives the outcome.
 */
package com.jalrotro.beat;

import android.content.DialogInterface;

class BuySupportListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    BuySupportListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.billingHelper.launchPurchaseFlow(this.activity, "develooper.support_1", 400, new DonationPurchaseListener(this), "donazione");
    }
}
