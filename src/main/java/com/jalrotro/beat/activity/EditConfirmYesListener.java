/*
 * Applies a confirmed edit. It reads two increases from the owner's fields, checks them against
 * the event cap and against each other, then updates the progression row's n_pred_event and
 * n_tot_event through the content resolver. Only after the update reports a changed row does it
 * copy the new counts into GameState, notify both progression and event URIs, start an
 * ExtendProgTask and close the edit dialog. A rejected or failed edit shows a long toast and
 * leaves the edit dialog open.
 */
package com.jalrotro.beat.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.Toast;

import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.data.GameState;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

class EditConfirmYesListener implements DialogInterface.OnClickListener {
    final EditConfirmClickListener owner;

    EditConfirmYesListener(final EditConfirmClickListener o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Despite the names, expected, read from the first field, is added to the total event
        // count, and total, read from the second field, is added to the predicted count.
        int expected;
        int total;
        // an empty field counts as no increase
        if(owner.firstField.getText().toString() != null && !owner.firstField.getText().toString().equals(""))
            expected = Integer.parseInt(owner.firstField.getText().toString());
        else
            expected = 0;
        if(owner.secondField.getText().toString() != null && !owner.secondField.getText().toString().equals(""))
            total = Integer.parseInt(owner.secondField.getText().toString());
        else
            total = 0;
        // The cap is the "eventiMassimi" preference, 200 by default or when preferences is null.
        // For example, 190 total events plus an increase of 15 gives 205, which is refused.
        if(GameState.getTotEvents() + expected > (owner.preferences != null ? owner.preferences.getInt("eventiMassimi", 200) : 200))
            ToastHelper.showToast(owner.activity, "Non è possibile aumentare il numero totale di eventi di un numero maggiore di " + (owner.preferences != null ? owner.preferences.getInt("eventiMassimi", 200) : 200), Toast.LENGTH_LONG);
        else {
            // Expected events plus their increase must stay within total events plus theirs. For
            // example, 8 + 3 against 10 + 0 is refused.
            if(GameState.getPredEvents() + total > GameState.getTotEvents() + expected)
                ToastHelper.showToast(owner.activity, "Non è possibile inserire più eventi attesi rispetto a quelli totali!", Toast.LENGTH_LONG);
            else {
                ContentValues values = new ContentValues();
                values.put("n_pred_event", GameState.getPredEvents() + total);
                values.put("n_tot_event", GameState.getTotEvents() + expected);
                // Only the row whose _id equals GameState.getProgId() is updated, and done holds
                // the number of rows changed.
                int done = owner.activity.getContentResolver().update(ProgContract.updateUri, values, "_id = ?", new String[] { "" + GameState.getProgId() });
                if(done > 0) {
                    // GameState changes only after the database write succeeds, so the stored row
                    // and the in-memory counts stay in step. ExtendProgTask then starts with the
                    // new counts already in place.
                    GameState.setTotEvents(expected + GameState.getTotEvents());
                    GameState.setPredEvents(GameState.getPredEvents() + total);
                    // Both URIs are notified so that observers of either the progression list or
                    // its events are told about the new counts.
                    owner.activity.getContentResolver().notifyChange(ProgContract.contentUri, null);
                    owner.activity.getContentResolver().notifyChange(EventContract.contentUri, null);
                    
                    ExtendProgTask actualExtension = new ExtendProgTask(owner.activity);
                    actualExtension.execute();  
                    
                    owner.dialog.dismiss();
                }
                else
                    ToastHelper.showToast(owner.activity, "Errore nell'aggiornamento della progressione!", Toast.LENGTH_LONG);
            }
        }
    }
}
