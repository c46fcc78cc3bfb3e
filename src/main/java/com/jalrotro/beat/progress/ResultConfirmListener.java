/*
 * Records a confirmed win: the event row gets result 1, and its progression row gets cassa
 * increased by the net gain and both event counters raised by one. The event is updated first, and
 * the progression only if that update matched a row. The three URI notifications and the success
 * toast follow only when both updates matched.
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

class ResultConfirmListener implements DialogInterface.OnClickListener {

    final ResultClickListener resultListener;

    ResultConfirmListener(ResultClickListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int eventRows = 0;
        int progRows = 0;
        ContentValues eventValues = new ContentValues();

        // Only result is written to the event; its stored win is left as it is.
        eventValues.put("result", 1);
        ContentValues progValues = new ContentValues();

        // Example: cassa 100, win 30 and bet 15 give 100 + (30 - 15) = 115, and totalEvents 4 with
        // predictedEvents 2 become 5 and 3; unlike the loss path, this sum is not passed through
        // AppUtils.round.
        progValues.put("cassa", this.resultListener.cassa + (this.resultListener.win - this.resultListener.bet));
        progValues.put("n_tot_event_avv", Integer.valueOf(this.resultListener.totalEvents + 1));
        progValues.put("n_pred_event_avv", Integer.valueOf(this.resultListener.predictedEvents + 1));

        // The selection concatenates the integer id, for example "_id = 42", with no arguments.
        eventRows = this.resultListener.adapter.context.getContentResolver().update(EventContract.updateUri, eventValues, "_id = " + this.resultListener.eventId, null);
        // The progression is only updated once the event has been updated
        if (eventRows >= 1) {
            progRows = this.resultListener.adapter.context.getContentResolver().update(ProgContract.updateUri, progValues, "_id = " + this.resultListener.progId, null);
        }

        // Observers are notified only when both counts are positive.
        if (eventRows >= 1 && progRows >= 1) {
            this.resultListener.adapter.context.getContentResolver().notifyChange(EventContract.joinUri, null);
            this.resultListener.adapter.context.getContentResolver().notifyChange(EventContract.contentUri, null);
            this.resultListener.adapter.context.getContentResolver().notifyChange(ProgContract.contentUri, null);
            ToastHelper.showToast((Activity) this.resultListener.adapter.context, this.resultListener.adapter.context.getString(R.string.esitoSalvato), Toast.LENGTH_LONG);
        }
    }
}
