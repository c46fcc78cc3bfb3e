/*
 * Holds the progression form, the result holders filled by the calculation and the dialog to
 * close, and on click asks for confirmation before saving. The confirm button hands this listener
 * to ProgSaveConfirmListener, which reads every field through it. The cancel button only shows a
 * toast.
 */
package com.jalrotro.beat.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.jalrotro.beat.components.TypedEditText;

class ProgSaveClickListener implements View.OnClickListener {

    final TypedEditText totalEventsField;
    final TypedEditText predEventsField;
    final TypedEditText oddField;
    final double[] attHolder;
    final double[] netHolder;
    final double[] rendHolder;
    final ProgActivity activity;
    final SharedPreferences prefs;
    final Dialog dialog;

    ProgSaveClickListener(ProgActivity act, TypedEditText totale, TypedEditText predev, TypedEditText oddv, double[] att, double[] net, double[] rend,
            SharedPreferences pref,
            Dialog dia) {
        activity = act;
        totalEventsField = totale;
        predEventsField = predev;
        oddField = oddv;
        attHolder = att;
        netHolder = net;
        rendHolder = rend;
        prefs = pref;
        dialog = dia;
    }

    @Override
    public void onClick(View v) {
    // Nothing is written here; the save happens only in the positive-button listener after the
    // user confirms.
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity)
                    .setTitle("Conferma")
                    .setMessage("Sei sicuro?")
                    .setPositiveButton("Sì!", new ProgSaveConfirmListener(this))
                    .setNegativeButton("No!", new ProgSaveCancelListener(this));
                    alertDialog.show();
    }

}
