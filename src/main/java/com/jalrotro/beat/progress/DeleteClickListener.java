/*
 * Click handler for an event's delete icon: it asks for confirmation in a dialog whose buttons get
 * DeleteConfirmListener2 and DeleteCancelListener2. Both of those read the adapter and event id
 * kept here, and nothing is deleted until the positive button is pressed.
 */
package com.jalrotro.beat.progress;

import android.app.AlertDialog;
import android.view.View;

import com.jalrotro.beat.R;

class DeleteClickListener implements android.view.View.OnClickListener {
    final EventsAdapter adapter;
    /**
     * The event row's _id, which is later used as the delete selection argument.
     */
    final int eventId;

    DeleteClickListener(EventsAdapter adapter, int eventId) {
        this.adapter = adapter;
        this.eventId = eventId;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = null;

        builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle(this.adapter.context.getString(R.string.conferma))
                .setMessage(this.adapter.context.getString(R.string.vuoiCancellareEvento))
                .setPositiveButton(this.adapter.context.getString(R.string.si), new DeleteConfirmListener2(this))
                .setNegativeButton(this.adapter.context.getString(R.string.no), new DeleteCancelListener2(this));
        builder.show();
    }
}
