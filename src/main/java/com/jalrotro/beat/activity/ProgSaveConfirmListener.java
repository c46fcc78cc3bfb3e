/*
 * Saves the edited progression settings and, on success, deletes that progression's events so it
 * starts over. The three fields are parsed first, and any parse failure returns without writing.
 * The happened-event counters are reset to zero, and the totals come from the holders the
 * calculation filled. The row is updated only when the activity's loaded flag is set. The delete,
 * notifications, flag changes, menu refresh, dialog dismissal and notice refresh all depend on
 * that update changing a row.
 */
package com.jalrotro.beat.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.Toast;

import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.data.GameState;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

class ProgSaveConfirmListener implements DialogInterface.OnClickListener {
    final ProgSaveClickListener parent;

    ProgSaveConfirmListener(ProgSaveClickListener pa) {
        parent = pa;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Fallback event limit used when no preferences object is available.
        int maxEvents = 200;
        ContentValues values = new ContentValues();
        try {
            values.put("n_tot_event", Integer.parseInt(parent.totalEventsField.getText().toString()));
            values.put("n_tot_event_avv", 0);
            values.put("n_pred_event", Integer.parseInt(parent.predEventsField.getText().toString()));
            values.put("n_pred_event_avv", 0);
            values.put("avg_odd", Double.parseDouble(parent.oddField.getText().toString()));
        } catch (NumberFormatException e) {
            // An empty field, or one that is not a number, stores nothing.
            return;
        }
        values.put("vinc_tot_att", parent.attHolder[0]);
        values.put("vinc_tot_net", parent.netHolder[0]);
        values.put("rend", parent.rendHolder[0]);
        values.put("cassa_init", parent.activity.cash);

        if (parent.activity.loaded &&
                parent.activity.getContentResolver().update(ProgContract.updateUri, values, "_id = ? ", new String[]{"" + GameState.getProgId()}) > 0) {
            // The >= 0 check also passes when the progression had no events to delete.
            if (parent.activity.getContentResolver().delete(EventContract.deleteUri, "prog_id = ?", new String[]{"" + GameState.getProgId()}) >= 0) {
                parent.activity.getContentResolver().notifyChange(EventContract.contentUri, null);
                parent.activity.getContentResolver().notifyChange(ProgContract.contentUri, null);
                parent.activity.getContentResolver().notifyChange(EventContract.joinUri, null);
                ToastHelper.showToast(parent.activity, "Modifica salvata!", Toast.LENGTH_LONG);
                parent.activity.canInsertEvent = true;
                parent.activity.continuing = false;

                // This text already parsed in the try block above, so it cannot throw here.
                // Extension is allowed only while the total is below the limit; with the default
                // of 200, for example, 150 enables it and 200 disables it.
                if (Integer.parseInt(parent.totalEventsField.getText().toString()) < (parent.prefs != null ? parent.prefs.getInt("eventiMassimi", 200) : maxEvents)) {
                    parent.activity.canExtend = true;
                } else {
                    parent.activity.canExtend = false;
                }
                // Asks Android to rebuild the options menu after the flags have changed.
                parent.activity.invalidateOptionsMenu();
                parent.dialog.dismiss();
                parent.activity.finishedNotice.refresh();
            }

        }

    }

}
