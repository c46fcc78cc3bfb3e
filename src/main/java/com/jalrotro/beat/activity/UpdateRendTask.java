/*
 * Recalculates the progression's gross, net and rend in the background, using the remaining
 * events, the current and average odds and the cash from GameState. It then writes them to the row
 * whose id was passed in. The update's row count is handed to onPostExecute, which acts on it on
 * the main thread.
 */
package com.jalrotro.beat.activity;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.jalrotro.beat.core.Event;
import com.jalrotro.beat.core.NewCore;
import com.jalrotro.beat.data.GameState;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;
import com.jalrotro.beat.utility.AppUtils;

class UpdateRendTask extends AsyncTask<Void, Void, Integer> {
    final ProgActivity activity;
    /**
     * Id of the row to update, fixed at construction and not read from GameState when the task
     * runs.
     */
    private int progId;

    UpdateRendTask(ProgActivity act, int id) {
        super();
        activity = act;
        progId = id;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Unlike ExtendProgTask, this calls resolveWithBet and passes the current odd alongside
        // the average one.
        Event theCore = new NewCore().resolveWithBet(
                GameState.getTotEvents() - GameState.getTotEventsHappened(),
                GameState.getPredEvents() - GameState.getPredEventsHappened(),
                GameState.getOdd(),
                GameState.getAvgOdd(),
                GameState.getCash()
                );
        ContentValues values = new ContentValues();
        // Example: cash 50, ratio 4 gives total 200; with initial cash 100, net is 100 and
        // rend 2.
        Double vinctota = GameState.getCash() * theCore.getYield();
        Double vincnetta = vinctota - GameState.getInitialCash();
        values.put("vinc_tot_att", AppUtils.round(vinctota));
        values.put("vinc_tot_net", AppUtils.round(vincnetta));
        // Each value is rounded only when it is stored, so rend is computed from the unrounded
        // total.
        values.put("rend", AppUtils.round(vinctota / GameState.getInitialCash()));
        String[] idString = {progId + ""};
        return activity.getContentResolver().update(ProgContract.updateUri, values, "_id = ?", idString);
    }

    public void handleUpdateResult(Integer rows) {
    // needsRendUpdate is cleared and observers are notified only when exactly one row changed.
    if(rows == 1) {
        GameState.setNeedsRendUpdate(false);
        activity.getContentResolver().notifyChange(EventContract.joinUri, null);
        activity.getContentResolver().notifyChange(ProgContract.contentUri, null);
        activity.getContentResolver().notifyChange(EventContract.contentUri, null);
    }
    }

    @Override
    public void onPostExecute(Integer rows) {
        handleUpdateResult(rows);
    }

}
