/*
 * Positive-button handler for the delete-event dialog: it undoes one event of a progression. First
 * it updates the progression row's cash and event counters. Only if that update touched exactly
 * one row does it delete the event row. Only after rows are deleted does it mirror the change in
 * GameState, notify three content URIs so observing cursors refresh, and show a toast. Every value
 * it uses comes from the DeleteEventListener it was built with.
 */
package com.jalrotro.beat.progress;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.Toast;

import com.jalrotro.beat.R;
import com.jalrotro.beat.data.GameState;
import com.jalrotro.beat.provider.EventContract;
import com.jalrotro.beat.provider.ProgContract;

class DeleteConfirmListener implements DialogInterface.OnClickListener
	{
		final DeleteEventListener parent;

		DeleteConfirmListener(DeleteEventListener parent)
		{
			this.parent = parent;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			int                   anAffectedRows = 0;
			String                sWhereClause   = "masa_event_table._id = ?";
			String                sPrWhereClause = "masa_prog_table._id = ? ";
			String[]              mArgs          = {Integer.toString(this.parent.eventId)};
			String[]              pArgs          = {Integer.toString(this.parent.progId)};
			ContentResolver       contentResolver;
			final ContentValues   updateValues   = new ContentValues();
			// The event's net effect is removed from the cash: cashBefore 100, totalWinnings 30
			// and netWinnings 10 give 100 − (30 − 10) = 80.
			final double          changeCash     = this.parent.cashBefore - (this.parent.totalWinnings - this.parent.netWinnings);

			// change values
			updateValues.put("cassa", changeCash);

			// Mode 0 lowers only the total-events counter; any other mode also lowers the
			// predicted-events counter.
			if (this.parent.predictionMode == 0)
			{
				updateValues.put("n_tot_event_avv", this.parent.totalEvents - 1);
			}
			else
			{
				updateValues.put("n_tot_event_avv", this.parent.totalEvents - 1);
				updateValues.put("n_pred_event_avv", this.parent.predictedEvents - 1);
			}

			contentResolver = this.parent.activity.context.getContentResolver();
			anAffectedRows = contentResolver.update(ProgContract.updateUri, updateValues, sPrWhereClause, pArgs);
			
			// If the update touched zero rows or more than one, nothing is deleted, GameState is
			// not changed and no toast appears.
			if (anAffectedRows == 1)
			{
				contentResolver = this.parent.activity.context.getContentResolver();
				anAffectedRows = contentResolver.delete(EventContract.deleteUri, sWhereClause, mArgs);
				
				// GameState changes only after the delete reports rows, so the in-memory values
				// follow the stored ones.
				if (anAffectedRows > 0)
				{
					GameState.setCash(changeCash);
					
					// Events won drop only in mode 1; events played always drop.
					if (this.parent.predictionMode == 1)
					{
						GameState.setPredEventsHappened(GameState.getPredEventsHappened() - 1);
					}
					
					GameState.setTotEventsHappened(GameState.getTotEventsHappened() - 1);
					GameState.setNeedsRendUpdate(true);
					// The join, progression and event URIs are all notified because lists built on
					// any of them show data that has just changed.
					this.parent.activity.context.getContentResolver().notifyChange(EventContract.joinUri, null);
					this.parent.activity.context.getContentResolver().notifyChange(ProgContract.contentUri, null);
					this.parent.activity.context.getContentResolver().notifyChange(EventContract.contentUri, null);

					com.jalrotro.beat.components.ToastHelper.showToast((Activity)parent.activity.context, 
						parent.activity.context.getString(R.string.eventoEliminato), Toast.LENGTH_LONG);
				}
			}
		}
	}
