/*
 * Holds the edit dialog's two number fields, the preferences, the activity and the dialog. On
 * click, it opens a "Conferma" alert whose yes and no buttons get EditConfirmYesListener and
 * EditCancelListener, each with this object as its owner. Those listeners read these
 * package-visible fields, so this object carries the state they share. The edit dialog stays open
 * until one of those listeners dismisses it.
 */
package com.jalrotro.beat.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

class EditConfirmClickListener implements View.OnClickListener {
    final Dialog dialog;
    final EditText firstField;
    final EditText secondField;
    final ProgActivity activity;
    final SharedPreferences preferences;

    EditConfirmClickListener(final ProgActivity a, final EditText f, final EditText s, final SharedPreferences p, final Dialog d) {
        activity = a;
        firstField = f;
        secondField = s;
        preferences = p;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Conferma").setMessage("Confermi la modifica?").setPositiveButton("Sì!", new EditConfirmYesListener(this)).setNegativeButton("No!", new EditCancelListener(this));
        builder.show();
    }
}
