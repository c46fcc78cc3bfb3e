/*
 * On a click, checks the activity's calculation flag and the description, sign and odd fields;
 * when all pass it opens a confirmation whose Yes and No listeners each receive this object. Those
 * listeners, and the insert runnable after them, reach the fields, the activity, typeHolder, cores
 * and the input dialog through it, so the values are read when the insert runs, not at the click.
 */
package com.jalrotro.beat.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.components.TypedEditText;
import com.jalrotro.beat.core.Event;

/**
 * Checks the new event's fields and asks for confirmation before inserting it. Each failing rule
 * gets its own toast.
 */
class AddEventClickListener implements View.OnClickListener {
    final ProgActivity activity;
    final TypedEditText descrField;
    final TypedEditText signField;
    final TypedEditText quotaField;
    /**
     * A one-slot holder; the insert reads typeHolder[0] to pick how the win is rounded.
     */
    final Integer[] typeHolder;
    /**
     * cores[0] supplies the yield used for the progression totals written on insert.
     */
    final Event[] cores;
    /**
     * The input dialog, dismissed once the user confirms.
     */
    final Dialog dialog;
    
    AddEventClickListener(ProgActivity act, TypedEditText desctex, TypedEditText signtex, TypedEditText quotatex, Integer[] type, Event[] cor, Dialog dia) {
        activity = act;
        descrField = desctex;
        signField = signtex;
        quotaField = quotatex;
        typeHolder = type;
        cores = cor;
        dialog = dia;
    }

    /**
     * Only the first failing rule, in the order description, sign, sign length, odd, calculation,
     * gets a toast.
     */
    @Override
    public void onClick(View v) {
        // Requires a current calculation (dirty), a non-empty description, a sign of 1 to 20
        // characters and a non-empty odd.
        if(activity.dirty && descrField.getText().toString().length() > 0 &&
                signField.getText().toString().length() > 0 && 
                signField.getText().toString().length() <= 20 &&
                quotaField.getText().length() > 0
                ) {
            // This local shadows the dialog field. The field is the input dialog that
            // AddEventConfirmListener dismisses.
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("Conferma").setMessage("Confermi l'inserimento?")
            .setPositiveButton("Sì", new AddEventConfirmListener(this))
            .setNegativeButton("No", new AddEventCancelListener(this));
            dialog.show();
        } else if(descrField.getText().length() == 0) {
            ToastHelper.showToast(activity, "Non hai inserito la descrizione dell'evento!", Toast.LENGTH_LONG);
        } else if(signField.getText().length() == 0) {
            ToastHelper.showToast(activity, "Non hai inserito il segno dell'evento!", Toast.LENGTH_LONG);
        } else if(signField.getText().length() > 20) {
            // The length is counted in Java chars, so a 25-character sign reports 25.
            ToastHelper.showToast(activity, "La descrizione del segno dell'evento è troppo lunga! La lunghezza possibile è di 20 caratteri, tu hai inserito una descrizione di " + signField.getText().length() + " caratteri.", Toast.LENGTH_LONG);
        } else if(quotaField.getText().length() == 0) {
            ToastHelper.showToast(activity, "Non hai inserito la quota dell'evento!", Toast.LENGTH_LONG);
        } else if(!activity.dirty) {
            // Reached only when every field passes, so the missing calculation is the sole failure
            // here.
            ToastHelper.showToast(activity, "Ricordati di calcolare l'importo da scommettere!", Toast.LENGTH_LONG);
        }
    }

}
