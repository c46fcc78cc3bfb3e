/*
 * Deletes the confirmed event through the content resolver, matching its _id in masa_event_table
 * by a bound argument. When at least one row is removed, it flags GameState for a render update,
 * notifies the join, progression and event URIs so observing cursors reload, and shows a toast.
 */
package com.jalrotro.beat.progress;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.jalrotro.beat.R;
import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.data.GameState;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    DeleteConfirmListener2(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id fills the ? placeholder as a string; for example, id 42 becomes the argument
        // "42".
        String[] selectionArgs = new String[]{"" + this.deleteListener.eventId};
        String selection = "masa_event_table._id = ?";
        // The column is qualified with the table name in the selection string.
        int rows = this.deleteListener.adapter.context.getContentResolver().delete(EventContract.deleteUri, selection, selectionArgs);

        // Zero rows means nothing matched, so no flag, notification or toast follows.
        if (rows > 0) {
            GameState.setNeedsRendUpdate(true);
            this.deleteListener.adapter.context.getContentResolver().notifyChange(EventContract.joinUri, null);
            this.deleteListener.adapter.context.getContentResolver().notifyChange(ProgContract.contentUri, null);
            this.deleteListener.adapter.context.getContentResolver().notifyChange(EventContract.contentUri, null);
            ToastHelper.showToast((Activity) this.deleteListener.adapter.context, this.deleteListener.adapter.context.getString(R.string.eventoEliminato), Toast.LENGTH_LONG);
        }
    }
}
