/*
 * Parses the quota, asks the native core for a stake scaled by the current cash, then rounds it
 * according to the checked radio button. It writes the stake and the stake times quota to the two
 * result views. The quota and stake are stored on the activity, the rounding mode goes into
 * modes[0], and the activity is marked dirty. It touches views, so it must run on the thread that
 * owns them, which is where CalculateClickListener posts it.
 */
package com.jalrotro.beat.activity;

import android.widget.Toast;

import com.jalrotro.beat.R;
import com.jalrotro.beat.components.ToastHelper;
import com.jalrotro.beat.data.GameState;
import com.jalrotro.beat.utility.AppUtils;

/**
 * Runnable that computes the stake and updates the result views
 */
class CalculateTask implements Runnable {
    final CalculateClickListener listener;

    CalculateTask(CalculateClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {
        // An empty quota field does no work and only shows a toast; so does text that is not a
        // number, such as a lone decimal point.
        if (listener.quotaInput.getText().length() != 0) {
            try {
                // The quota is stored before calculating, and a parse failure returns here, so
                // dirty stays unchanged and no view is updated.
                listener.activity.eventOdd = Double.parseDouble(listener.quotaInput.getText().toString());
            } catch (NumberFormatException e) {
                ToastHelper.showToast(listener.activity, "La quota non \u00e8 valida!", Toast.LENGTH_LONG);
                return;
            }

            // Arguments are events left, expected events left, then quota, average odd and cash.
            // For example, 10 total events with 3 played gives 7.
            listener.outcomes[0] = listener.core.resolveWithBet(
                    GameState.getTotEvents()
                            - GameState.getTotEventsHappened(),
                    GameState.getPredEvents()
                            - GameState.getPredEventsHappened(), Double
                            .parseDouble(listener.quotaInput
                                    .getText().toString()),
                    GameState.getAvgOdd(),
                    GameState.getCash());

            if (listener.modeGroup.getCheckedRadioButtonId() == R.id.arrPerf) {
                // A stake equal to the whole cash uses decimal rounding instead of perfect
                // rounding. For example, cash 50 and stake 50 give a difference of exactly 0.
                if (GameState.getCash() - listener.outcomes[0].getStake() == 0) {

                    listener.activity.eventBet = AppUtils.roundDecimal(listener.outcomes[0].getStake());
                    listener.resultView
                            .setText(AppUtils.formatAmount(listener.activity.eventBet));
                } else {
                    listener.activity.eventBet = AppUtils.roundPerfect(listener.outcomes[0].getStake());

                    listener.resultView
                            .setText(AppUtils.formatAmount(listener.activity.eventBet));
                }
                // The total is the already rounded stake times the quota, then rounded again. For
                // example, a stake of 12.5 at quota 2.0 gives 25.0 before roundAmount.
                listener.totalView
                        .setText(AppUtils.formatAmount(AppUtils.roundAmount(listener.activity.eventBet
                                        * listener.activity.eventOdd)));
                listener.modes[0] = 0;
            } else if (listener.modeGroup.getCheckedRadioButtonId() == R.id.arrDec) {
                listener.activity.eventBet = AppUtils.roundDecimal(listener.outcomes[0].getStake());
                listener.resultView
                        .setText(AppUtils.formatAmount(listener.activity.eventBet));
                listener.totalView
                        .setText(AppUtils.formatAmount(AppUtils.roundAmount(listener.activity.eventBet
                                        * listener.activity.eventOdd)));
                listener.modes[0] = 1;
            } else {
                listener.activity.eventBet = listener.outcomes[0].getStake();
                listener.resultView.setText(AppUtils.formatAmount(listener.outcomes[0].getStake()));
                listener.totalView.setText(AppUtils.formatAmount(listener.activity.eventBet
                        * listener.activity.eventOdd));
                listener.modes[0] = 2;
            }

            // Set only after a stake was computed and shown, never on the two toast paths.
            listener.activity.dirty = true;
        } else {
            ToastHelper.showToast(listener.activity, "Non \u00e8 stata definita la quota!", Toast.LENGTH_LONG);
        }
    }
}
