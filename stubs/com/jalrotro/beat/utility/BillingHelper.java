// Stand-in for the in-app billing service: it reaches no store and answers that nothing was paid.
// Only a test's own call to setPaidForTest(true) makes purchases succeed.
package com.jalrotro.beat.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BillingHelper {
    private static boolean paidForTest;

    private final Context context;
    private final String key;
    private boolean disposed;

    public BillingHelper(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    /** For tests only: makes every helper answer purchases as paid (default false). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void startSetup(SetupFinishedListener listener) {
        if (listener != null)
            listener.onSetupFinished(disposed ? new ErrorInfo(6, "Billing disposed")
                    : new ErrorInfo(0, "Setup successful"));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            PurchaseFinishedListener listener, String payload) {
        if (listener == null)
            return;
        if (paidForTest && !disposed)
            listener.onPurchaseFinished(new ErrorInfo(0, "Success"), new Purchase(sku));
        else
            listener.onPurchaseFinished(new ErrorInfo(1, "User canceled: not paid"), null);
    }

    /** No purchase flow runs in another activity, so no result is ever this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(Purchase purchase, ConsumeFinishedListener listener) {
        if (listener != null)
            listener.onConsumeFinished(purchase, new ErrorInfo(0, "Consumed"));
    }

    public void dispose() {
        disposed = true;
    }
}
