/*
 * Holds the views, shared arrays and core that one stake calculation needs, and on each click
 * posts a CalculateTask that reads all of them back through this listener.
 */
package com.jalrotro.beat.activity;

import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import com.jalrotro.beat.components.TypedEditText;
import com.jalrotro.beat.components.TypedTextView;
import com.jalrotro.beat.core.Event;
import com.jalrotro.beat.core.NewCore;

/**
 * OnClick listener class that schedules the stake calculation
 */
class CalculateClickListener implements View.OnClickListener {
    final ProgActivity activity;
    final TypedEditText quotaInput;
    /**
     * Slot 0 receives the Event that CalculateTask gets from the core.
     */
    final Event[] outcomes;
    final NewCore core;
    final RadioGroup modeGroup;
    final TypedTextView resultView;
    final TypedTextView totalView;
    /**
     * Single slot that CalculateTask sets to the chosen rounding: 0 perfect, 1 decimal, 2 none.
     */
    final Integer[] modes;

    CalculateClickListener(ProgActivity activity, TypedEditText quotaInput, Event[] outcomes, NewCore core, RadioGroup modeGroup, TypedTextView resultView, TypedTextView totalView, Integer[] modes) {
        this.activity = activity;
        this.quotaInput = quotaInput;
        this.outcomes = outcomes;
        this.core = core;
        this.modeGroup = modeGroup;
        this.resultView = resultView;
        this.totalView = totalView;
        this.modes = modes;
    }

    @Override
    public void onClick(View v) {
        // The Handler binds to the clicking thread's looper, so the task runs later on that same
        // thread, after onClick returns.
        Handler h = new Handler();
        h.post(new CalculateTask(this));
    }
}
