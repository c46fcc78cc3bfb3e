/*
 * Negative-button handler for the delete-event dialog built by DeleteEventListener. It shows a
 * long toast saying the event was not deleted, using the context held by the parent's
 * EventsAdapter, which must be an Activity for the cast to work.
 */
package com.jalrotro.beat.progress;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.jalrotro.beat.R;

class DeleteCancelListener implements DialogInterface.OnClickListener
	{
		final DeleteEventListener parent;

		DeleteCancelListener(DeleteEventListener parent)
		{
			this.parent = parent;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			com.jalrotro.beat.components.ToastHelper.showToast((Activity)parent.activity.context, parent.activity.context.getString(R.string.eventoNoCancellato), Toast.LENGTH_LONG);
		}
	}
