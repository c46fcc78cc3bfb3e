/*
 * Click listener for an event row's delete button. The constructor captures the event and
 * progression ids, the cash and winnings, the prediction mode and the counters. A click opens a
 * yes/no confirm dialog whose buttons are DeleteConfirmListener and DeleteCancelListener; both
 * read these final fields through their parent reference.
 */
package com.jalrotro.beat.progress;

import android.app.AlertDialog;
import android.view.View;

import com.jalrotro.beat.R;

class DeleteEventListener implements View.OnClickListener
	{
		/**
		 * The EventsAdapter's context supplies the dialog, the strings and, in the confirm
		 * handler, the content resolver.
		 */
		final EventsAdapter activity;
		final int eventId;
		final int progId;
		final double cashBefore;
		final double totalWinnings;
		final double netWinnings;
		/**
		 * DeleteConfirmListener reads this field: 0 lowers only the total counter; otherwise the
		 * predicted counter is lowered too, and GameState's predicted count only when it is 1.
		 */
		final int predictionMode;
		final int totalEvents;
		final int predictedEvents;

		DeleteEventListener(EventsAdapter activity, int eventId, int progId, double cashBefore, double totalWinnings, double netWinnings, int predictionMode, int totalEvents, int predictedEvents)
		{
			this.activity        = activity;
			this.eventId         = eventId;
			this.progId          = progId;
			this.cashBefore      = cashBefore;
			this.totalWinnings   = totalWinnings;
			this.netWinnings     = netWinnings;
			this.predictionMode  = predictionMode;
			this.totalEvents     = totalEvents;
			this.predictedEvents = predictedEvents;
		}

		@Override
		public void onClick(View view)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);

			builder.setTitle(this.activity.context.getString(R.string.conferma)).setMessage(this.activity.context.getString(R.string.vuoiCancellareEvento))
			       .setPositiveButton(this.activity.context.getString(R.string.si), new DeleteConfirmListener(this)).setNegativeButton(this.activity.context.getString(R.string.no), new DeleteCancelListener(this));
			builder.show();
		}
	}
