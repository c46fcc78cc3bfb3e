/*
 * Records a confirmed loss: the event row gets result 0 and win 0, and its progression row gets
 * cassa reduced by the bet and the total-events counter raised by one. The event is updated first,
 * and the progression only if that update matched a row. Notifications and the success toast need
 * both updates to have matched.
 */
package com.jalrotro.beat.progress;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.Toast;

import com.jalrotro.beat.R;
import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;
import com.jalrotro.beat.utility.AppUtils;

class LostConfirmListener implements DialogInterface.OnClickListener {

    final LostClickListener lostListener;

    LostConfirmListener(LostClickListener lostListener) {
        this.lostListener = lostListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int eventRows = 0;
        int progRows = 0;
        ContentValues eventValues = new ContentValues();

        eventValues.put("result", 0);
        eventValues.put("win", 0);
        ContentValues progValues = new ContentValues();

        // Example: cassa 100 and bet 15 store AppUtils.round(85), and a totalEvents of 4 is stored
        // as 5; the predicted-events counter is left unchanged for a loss.
        progValues.put("cassa", AppUtils.round(this.lostListener.cassa - this.lostListener.bet));
        progValues.put("n_tot_event_avv", Integer.valueOf(this.lostListener.totalEvents + 1));

        // The selection is the integer id concatenated into the string, for example "_id = 42",
        // with no selection arguments.
        eventRows = this.lostListener.adapter.context.getContentResolver().update(EventContract.updateUri, eventValues, "_id = " + this.lostListener.eventId, null);
        // The progression is only updated once the event has been updated
        if (eventRows >= 1) {
            progRows = this.lostListener.adapter.context.getContentResolver().update(ProgContract.updateUri, progValues, "_id = " + this.lostListener.progId, null);
        }

        // Observers are notified only when both counts are positive.
        if (eventRows >= 1 && progRows >= 1) {
            this.lostListener.adapter.context.getContentResolver().notifyChange(EventContract.joinUri, null);
            this.lostListener.adapter.context.getContentResolver().notifyChange(EventContract.contentUri, null);
            this.lostListener.adapter.context.getContentResolver().notifyChange(ProgContract.contentUri, null);
            ToastHelper.showToast((Activity) this.lostListener.adapter.context, this.lostListener.adapter.context.getString(R.string.esitoSalvato), Toast.LENGTH_LONG);
        }
    }
}
