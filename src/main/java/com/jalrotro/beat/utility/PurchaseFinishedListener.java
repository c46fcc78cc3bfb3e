/*
 * Called when a purchase ends; the outcome comes first, then the purchase.
 */
package com.jalrotro.beat.utility;

public interface PurchaseFinishedListener {
    void onPurchaseFinished(ErrorInfo result, Purchase purchase);
}
