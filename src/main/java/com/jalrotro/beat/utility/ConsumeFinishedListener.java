/*
 * Called with the consumed purchase and the outcome of consuming it.
 */
package com.jalrotro.beat.utility;

public interface ConsumeFinishedListener {
    void onConsumeFinished(Purchase purchase, ErrorInfo result);
}
