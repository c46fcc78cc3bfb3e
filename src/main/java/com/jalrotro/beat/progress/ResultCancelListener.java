/*
 * Negative-button handler of the confirm-result dialog opened by ResultClickListener; it saves
 * nothing and only shows the esitoNonSalvato string as a toast.
 */
package com.jalrotro.beat.progress;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.jalrotro.beat.R;
import com.jalrotro.beat.components.ToastHelper;

class ResultCancelListener implements DialogInterface.OnClickListener {
    final ResultClickListener resultListener;

    ResultCancelListener(ResultClickListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast requires the adapter to have been built with an Activity context.
        ToastHelper.showToast((Activity) this.resultListener.adapter.context, this.resultListener.adapter.context.getString(R.string.esitoNonSalvato), Toast.LENGTH_LONG);
    }
}
