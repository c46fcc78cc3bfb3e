/*
 * Checks the progression form and, if it passes, posts a ProgCalcRunnable to a Handler to compute
 * the results. The constructor stores the input fields, the result views and one-element arrays
 * shared with the activity. The runnable writes its results into those same arrays and views, so
 * the activity sees them through the references it passed in.
 */
package com.jalrotro.beat.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.jalrotro.beat.components.TypedEditText;
import com.jalrotro.beat.components.TypedTextView;
import com.jalrotro.beat.core.Event;

class ProgCalcClickListener implements View.OnClickListener {

    final TypedEditText totalEventsField;
    final TypedEditText predEventsField;
    final TypedEditText oddField;
    final TypedTextView rendView;
    final TypedTextView totalWinView;
    final TypedTextView netWinView;
    /**
     * Each of these one-element arrays is a mutable slot shared by reference with the activity and
     * the runnable.
     */
    final double[] ratioHolder;
    final double[] totalWinHolder;
    final double[] rendHolder;
    final double[] netWinHolder;
    final Event[] cores;
    final ProgActivity activity;
    final SharedPreferences prefs;

    ProgCalcClickListener(
            ProgActivity act, 
            TypedEditText tvv, 
            TypedEditText pvv, 
            TypedEditText ddv,
            SharedPreferences pref,
            Event[] core,
            double[] ratio, 
            double[] totwin, 
            double[] rend, 
            TypedTextView trend, 
            TypedTextView tottw, 
            double[] net, 
            TypedTextView netw) {
        activity = act;
        totalEventsField = tvv;
        predEventsField = pvv;
        oddField = ddv;
        prefs = pref;
        cores = core;
        ratioHolder = ratio;
        totalWinHolder = totwin;
        rendHolder = rend;
        rendView = trend;
        totalWinView = tottw;
        netWinHolder = net;
        netWinView = netw;
    }

    @Override
    public void onClick(View v) {
        // All three fields must be non-empty. Total events must be at most the eventiMassimi
        // preference, which is 200 when prefs is null or the key is absent, and predicted events
        // must be at most total; with the default, for example, 250 total is rejected. The odd is
        // only checked for being non-empty here and is parsed in the runnable.
        if (totalEventsField.getText().length() != 0 && predEventsField.getText().length() != 0
                && oddField.getText().length() != 0
                && Integer.parseInt(totalEventsField.getText().toString()) <= (prefs != null ? prefs.getInt("eventiMassimi", 200) : 200)
                && Integer.parseInt(predEventsField.getText().toString()) <= Integer.parseInt(totalEventsField.getText().toString())) {


            new Handler().post(new ProgCalcRunnable(this));

        }
    }

}
