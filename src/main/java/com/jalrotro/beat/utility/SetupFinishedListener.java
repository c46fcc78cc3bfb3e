/*
 * Called when billing setup ends, with only its outcome.
 */
package com.jalrotro.beat.utility;

public interface SetupFinishedListener {
    void onSetupFinished(ErrorInfo result);
}
