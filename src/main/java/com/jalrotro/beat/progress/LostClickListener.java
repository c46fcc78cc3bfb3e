/*
 * Click handler for the lost button of an in-progress event row. It holds the event's cash, bet,
 * total-event counter and ids, captured when the row was bound, and opens a confirmation dialog.
 * LostConfirmListener reads these values to write the loss, and LostCancelListener only reports
 * that nothing was saved.
 */
package com.jalrotro.beat.progress;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.jalrotro.beat.R;

class LostClickListener implements View.OnClickListener {
    final EventsAdapter adapter;
    final ProgressViewHolder holder;
    final Context context;
    /**
     * These values are snapshots taken from the cursor at bind time, and the confirm step computes
     * the new totals from them rather than from a fresh query.
     */
    final double cassa;
    final double bet;
    final int totalEvents;
    final int eventId;
    final int progId;

    LostClickListener(EventsAdapter adapter, ProgressViewHolder holder, Context context, double cassa, double bet, int totalEvents, int eventId, int progId) {
        this.adapter = adapter;
        this.holder = holder;
        this.context = context;
        this.cassa = cassa;
        this.bet = bet;
        this.totalEvents = totalEvents;
        this.eventId = eventId;
        this.progId = progId;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder;

        // The button text turns white before the dialog appears, whichever button is pressed
        // afterwards.
        this.holder.deleteButton.setTextColor(this.context.getResources().getColor(android.R.color.white));
        builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle(this.adapter.context.getString(R.string.conferma))
                .setMessage(this.adapter.context.getString(R.string.confermiEsito))
                .setPositiveButton(this.adapter.context.getString(R.string.si), new LostConfirmListener(this))
                .setNegativeButton(this.adapter.context.getString(R.string.no), new LostCancelListener(this));
        builder.show();
    }
}
