/*
 * Builds an event row from the add-event form and the activity's bet and odd, inserts it, and
 * rewrites the current progression's totals in the same pass. It reaches the form and the activity
 * through two parent links: first the confirm listener, then its AddEventClickListener. Content
 * observers are notified only when the insert returns a URI and the update changes at least one
 * row. The toast and the dirty reset happen in every case.
 */
package com.jalrotro.beat.activity;

import android.content.ContentValues;
import android.widget.Toast;

import com.jalrotro.beat.R;
import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.data.GameState;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;
import com.jalrotro.beat.utility.AppUtils;

class AddEventInsertRunnable implements Runnable {
    final AddEventConfirmListener parent;
    AddEventInsertRunnable(AddEventConfirmListener pa) {
        parent = pa;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        ContentValues prog = new ContentValues();
        values.put("descr", parent.parent.descrField.getText().toString());
        values.put("sign", parent.parent.signField.getText().toString());
        values.put("odd", parent.parent.quotaField.getText().toString());
        values.put("result", -1);
        values.put("bet", parent.parent.activity.eventBet);
        // typeHolder[0] picks how win is rounded: 0 rounds down, 1 rounds, and 2 keeps the raw bet
        // times odd. Any other value leaves win out of the row.
        if(parent.parent.typeHolder[0] == 0) {
            values.put("win", AppUtils.roundDown(parent.parent.activity.eventBet * parent.parent.activity.eventOdd));
        } else if(parent.parent.typeHolder[0] == 1) {
            values.put("win", AppUtils.round(parent.parent.activity.eventBet * parent.parent.activity.eventOdd));
        } else if(parent.parent.typeHolder[0] == 2) {
            values.put("win", parent.parent.activity.eventBet * parent.parent.activity.eventOdd);
        }
        values.put("prog_id", GameState.getProgId());
        // The projected gross total is cash times the first core's yield, and net subtracts the
        // starting cash. For example, cash 100 with yield 2.5 gives 250, and a starting cash of
        // 200 then gives net 50 and rend 1.25.
        double wina = AppUtils.round(parent.parent.activity.cash * parent.parent.cores[0].getYield()); //vincita lorda totale dopo inserimento evento
        double winn = wina - parent.parent.activity.initialCash; //vincita netta totale dopo inserimento evento
        prog.put("vinc_tot_att", AppUtils.round(wina));
        prog.put("vinc_tot_net", AppUtils.round(winn));
        prog.put("rend", AppUtils.round(wina / parent.parent.activity.initialCash));
        // Because && short-circuits, the progression update runs only if the insert returned a
        // URI. The progression id is passed as text for the _id placeholder.
        if(parent.parent.activity.getContentResolver().insert(EventContract.contentUri, values) != null && 
                parent.parent.activity.getContentResolver().update(ProgContract.updateUri, prog, "_id = ?", new String[] {GameState.getProgId() + ""}) > 0) {
            parent.parent.activity.getContentResolver().notifyChange(EventContract.joinUri, null);
            parent.parent.activity.getContentResolver().notifyChange(EventContract.contentUri, null);
            parent.parent.activity.getContentResolver().notifyChange(ProgContract.contentUri, null);
        }
        ToastHelper.showToast(parent.parent.activity, parent.parent.activity.getString(R.string.eventoAggiunto), Toast.LENGTH_LONG);
        // Cleared even when the insert or the update did not succeed.
        parent.parent.activity.dirty = false;
    }
}
