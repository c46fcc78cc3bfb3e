package com.jalrotro.beat.activity;

import com.jalrotro.beat.core.NewCore;
import com.jalrotro.beat.data.GameState;
import com.jalrotro.beat.utility.AppUtils;

/**
 * Runs the calculation on the current field values and the cash, then fills the shared holders
 * and the three result views.
 */
class ProgCalcRunnable implements Runnable {
    final ProgCalcClickListener parent;
    
    ProgCalcRunnable(ProgCalcClickListener pa) {
        parent = pa;
    }

    @Override
    public void run() {
        NewCore nuovoCore = new NewCore();
        try {
            parent.cores[0] = nuovoCore.resolve(Integer.parseInt(parent.totalEventsField.getText().toString()),
                    Integer.parseInt(parent.predEventsField.getText().toString()), 
                    Double.parseDouble(parent.oddField.getText().toString()), 
                    GameState.getCash()
            );
        } catch (NumberFormatException e) {
            // An odd such as a lone decimal point does nothing, like other input that fails.
            return;
        }
        parent.ratioHolder[0] = parent.cores[0].getYield();
        // Example: cash 100, ratio 2.5 gives total win 250, rend 2.5 and net win 150.
        parent.totalWinHolder[0] = AppUtils.round(parent.activity.cash * parent.ratioHolder[0]);
        parent.rendHolder[0] = AppUtils.round(parent.totalWinHolder[0] / parent.activity.cash);

        parent.rendView.setText(AppUtils.format(parent.rendHolder[0], 2));
        parent.totalWinView.setText(AppUtils.format(parent.totalWinHolder[0], 2));
        parent.netWinHolder[0] = AppUtils.round(parent.totalWinHolder[0] - parent.activity.cash);
        parent.netWinView.setText(AppUtils.format(parent.netWinHolder[0], 2));

        // ProgSaveConfirmListener writes nothing unless loaded is true.
        parent.activity.loaded = true;
    }

}
