/*
 * Click handler for the win button of an in-progress event row. It holds the event's cash, win,
 * bet, both counters and ids, captured when the row was bound, and opens a confirmation dialog.
 * ResultConfirmListener applies these values, and ResultCancelListener only reports that nothing
 * was saved.
 */
package com.jalrotro.beat.progress;

import android.app.AlertDialog;
import android.view.View;

import com.jalrotro.beat.R;

class ResultClickListener implements View.OnClickListener {
    final EventsAdapter adapter;
    /**
     * These values are snapshots from the cursor at bind time, and the confirm step derives the
     * new progression totals from them.
     */
    final double cassa;
    final double win;
    final double bet;
    final int totalEvents;
    final int predictedEvents;
    final int eventId;
    final int progId;

    ResultClickListener(EventsAdapter adapter, double cassa, double win, double bet, int totalEvents, int predictedEvents, int eventId, int progId) {
        this.adapter = adapter;
        this.cassa = cassa;
        this.win = win;
        this.bet = bet;
        this.totalEvents = totalEvents;
        this.predictedEvents = predictedEvents;
        this.eventId = eventId;
        this.progId = progId;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder;

        // Nothing is written here; the database changes happen only when the positive button is
        // pressed.
        builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle(this.adapter.context.getString(R.string.conferma))
                .setMessage(this.adapter.context.getString(R.string.confermiEsito))
                .setPositiveButton(this.adapter.context.getString(R.string.si), new ResultConfirmListener(this))
                .setNegativeButton(this.adapter.context.getString(R.string.no), new ResultCancelListener(this));
        builder.show();
    }
}
