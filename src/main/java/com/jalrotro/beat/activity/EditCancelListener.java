/*
 * Negative button of the confirmation dialog. It dismisses the owner's edit dialog, not the
 * confirmation dialog passed in, and shows a long toast saying the change was not saved.
 */
package com.jalrotro.beat.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jalrotro.beat.components.ToastHelper;

class EditCancelListener implements DialogInterface.OnClickListener {
    final EditConfirmClickListener owner;

    EditCancelListener(final EditConfirmClickListener o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dialog.dismiss();
        ToastHelper.showToast(owner.activity, "Modifica non salvata!", Toast.LENGTH_LONG);
    }
}
