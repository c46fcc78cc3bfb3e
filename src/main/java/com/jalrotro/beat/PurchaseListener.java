/*
 * Handles a purchase result: a failure shows a toast, while a successful purchase of the support
 * product shows thanks and asks billingHelper to consume it.
 */
package com.jalrotro.beat;

import android.widget.Toast;

import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.utility.ErrorInfo;
import com.jalrotro.beat.utility.Purchase;
import com.jalrotro.beat.utility.PurchaseFinishedListener;

class PurchaseListener implements PurchaseFinishedListener {

    final MainActivity activity;

    PurchaseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(ErrorInfo result, Purchase purchase) {
        if (result.isFailure()) {
            ToastHelper.showToast(this.activity, "Pagamento fallito!", Toast.LENGTH_LONG);
        } else if (purchase.getSku().equals("develooper.support_1")) {
            ToastHelper.showToast(this.activity, "Grazie mille per il supporto!", Toast.LENGTH_LONG);
            // The consume outcome goes to the activity's consumeListener, which then records the
            // donation flag.
            this.activity.billingHelper.consumeAsync(purchase, this.activity.consumeListener);
        }
    }
}
