/*
 * Negative-button handler of the confirm-result dialog opened by LostClickListener; it saves
 * nothing and only shows the esitoNonSalvato string as a toast.
 */
package com.jalrotro.beat.progress;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.jalrotro.beat.R;
import com.jalrotro.beat.components.ToastHelper;

class LostCancelListener implements DialogInterface.OnClickListener {
    final LostClickListener lostListener;

    LostCancelListener(LostClickListener lostListener) {
        this.lostListener = lostListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast requires the adapter's context to be an Activity.
        ToastHelper.showToast((Activity) this.lostListener.adapter.context, this.lostListener.adapter.context.getString(R.string.esitoNonSalvato), Toast.LENGTH_LONG);

    }
}
