/*
 * Handles the "No!" button of the save confirmation: it shows a long toast saying the change was
 * not saved and writes nothing.
 */
package com.jalrotro.beat.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jalrotro.beat.components.ToastHelper;

class ProgSaveCancelListener implements DialogInterface.OnClickListener {
    final ProgSaveClickListener parent;
    ProgSaveCancelListener(ProgSaveClickListener pa) {
        parent = pa;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ToastHelper.showToast(parent.activity, "La modifica non è stata salvata", Toast.LENGTH_LONG);
    }

}
