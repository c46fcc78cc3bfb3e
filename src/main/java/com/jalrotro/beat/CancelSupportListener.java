/*
 * Negative-button handler of the support dialog; clicking it does nothing beyond the dialog's own
 * dismissal.
 */
package com.jalrotro.beat;

import android.content.DialogInterface;

class CancelSupportListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelSupportListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
