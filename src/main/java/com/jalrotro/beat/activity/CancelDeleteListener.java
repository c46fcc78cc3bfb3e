/*
 * Dialog button handler that only shows a long toast saying the operation was cancelled; it
 * changes no data and ignores which button was pressed.
 */
package com.jalrotro.beat.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jalrotro.beat.components.ToastHelper;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final ProgActivity activity;

    CancelDeleteListener(final ProgActivity a) {
        activity = a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ToastHelper.showToast(activity, "Operazione cancellata", Toast.LENGTH_LONG);
    }
}
