/*
 * Holds the text views, delete and edit buttons and icon of one list row, plus the EventsAdapter
 * it belongs to, which is fixed at construction. The view fields are public and not set by the
 * constructor, so callers assign them after creating the holder.
 */
package com.jalrotro.beat.progress;

import android.widget.ImageView;

import com.jalrotro.beat.components.TypedButton;
import com.jalrotro.beat.components.TypedTextView;

class ProgressViewHolder
	{
		final EventsAdapter owner;
		public TypedTextView    titleView;
		public TypedTextView    numberView;
		public TypedTextView    dateView;
		public TypedTextView    descriptionView;
		public TypedTextView    predictedView;
		public TypedTextView    totalEventsView;
		public TypedTextView    cashView;
		public TypedTextView    oddsView;
		public TypedButton      deleteButton;
		public TypedButton      editButton;
		public ImageView        iconView;

		ProgressViewHolder(EventsAdapter owner)
		{
			this.owner = owner;
		}
	}
