/*
 * Recomputes the progression's projected totals for the events still to come and stores them, off
 * the main thread. doInBackground feeds NewCore the remaining total and predicted events, the
 * average odd and the current cash, all from GameState. It then writes rend, gross and net to the
 * progression row. Only when at least one row changed does it update GameState and notify the
 * three content URIs. onPostExecute then shows a success or failure toast based on the returned
 * boolean.
 */
package com.jalrotro.beat.activity;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.core.Event;
import com.jalrotro.beat.core.NewCore;
import com.jalrotro.beat.data.GameState;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;
import com.jalrotro.beat.utility.AppUtils;

class ExtendProgTask extends AsyncTask<Void, Void, Boolean> {
    final ProgActivity activity;
    
    ExtendProgTask(ProgActivity act) {
        super();
        activity = act;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Remaining counts are the totals minus those already happened; for example, 10 total with
        // 4 happened leaves 6.
        Event core = new NewCore().resolve(GameState.getTotEvents() - GameState.getTotEventsHappened(), GameState.getPredEvents() - GameState.getPredEventsHappened(), GameState.getAvgOdd(), GameState.getCash());
        ContentValues values = new ContentValues();
        // The stored rend is profit divided by initial cash, while the rend set in GameState below
        // comes from getYield.
        values.put("rend", AppUtils.round(core.getProfit() / GameState.getInitialCash()));
        values.put("vinc_tot_att", AppUtils.round(core.getProfit()));
        values.put("vinc_tot_net", AppUtils.round(core.getProfit() - GameState.getInitialCash()));
        String selectionArgs[] = {String.valueOf(GameState.getProgId())};
        if(activity.getContentResolver().update(ProgContract.updateUri, values, "_id = ?", selectionArgs) >= 1) {
            GameState.setRend(AppUtils.round(core.getYield()));
            GameState.setTotalExpectedWin(AppUtils.round(core.getProfit()));
            GameState.setTotalNetWin(AppUtils.round(core.getProfit() - GameState.getInitialCash()));

            activity.getContentResolver().notifyChange(ProgContract.contentUri, null);
            activity.getContentResolver().notifyChange(EventContract.contentUri, null);
            activity.getContentResolver().notifyChange(EventContract.joinUri, null);
            return true;
        } else return false;
    }

    /**
     * The toast text depends only on the boolean, and this runs on the main thread because it is
     * called from onPostExecute.
     */
    protected void showExtendResult(Boolean result) {
    if(result) {
        ToastHelper.showToast(activity, "Progressione estesa!", Toast.LENGTH_LONG);
    } else {
        ToastHelper.showToast(activity, "La progressione non è stata estesa! Controlla i dati!", Toast.LENGTH_LONG);
    }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showExtendResult(result);
    }

}
