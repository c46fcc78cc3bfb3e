/*
 * Receives the outcome of the billing setup started in MainActivity.onResume and only writes a
 * debug log line for success or error; it changes no state.
 */
package com.jalrotro.beat;

import android.util.Log;

import com.jalrotro.beat.utility.ErrorInfo;
import com.jalrotro.beat.utility.SetupFinishedListener;

class SetupFinishedLogger implements SetupFinishedListener {

    final MainActivity activity;

    SetupFinishedLogger(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(ErrorInfo result) {

        if (result.isSuccess())
            Log.d("com.jalrotro.beat", "Successo!");
        else
            Log.d("com.jalrotro.beat", "Errore!");
    }
}
