/*
 * Negative-button handler of the delete-event dialog opened by DeleteClickListener; nothing is
 * deleted, and it only shows the eventoNoCancellato string as a toast.
 */
package com.jalrotro.beat.progress;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.jalrotro.beat.R;
import com.jalrotro.beat.components.ToastHelper;

class DeleteCancelListener2 implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    DeleteCancelListener2(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast requires the adapter to have been built with an Activity context.
        ToastHelper.showToast((Activity) this.deleteListener.adapter.context, this.deleteListener.adapter.context.getString(R.string.eventoNoCancellato), Toast.LENGTH_LONG);
    }
}
