/*
 * Deletes the current progression, picked by GameState.getProgId(), through the content resolver.
 * The progression row with that _id is deleted first, then every event row whose prog_id matches.
 */
package com.jalrotro.beat.activity;

import android.content.DialogInterface;

import com.jalrotro.beat.data.GameState;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final ProgActivity activity;

    ConfirmDeleteListener(final ProgActivity a) {
        activity = a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int done = activity.getContentResolver().delete(ProgContract.deleteUri, "_id = ?", new String[] { "" + GameState.getProgId() });
        int done2 = activity.getContentResolver().delete(EventContract.deleteUri, "prog_id = ?", new String[] { "" + GameState.getProgId() });
        // The activity returns the progression name only when at least one progression row was
        // removed; any event count, zero included, passes.
        if (done > 0 && done2 >= 0)
        	activity.returnProgName();
    }
}
