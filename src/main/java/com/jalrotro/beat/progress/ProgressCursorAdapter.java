/*
 * CursorAdapter that lists progressions. newView inflates prog_item_layout and stores its three
 * text views in a ProgressRowHolder set as the row's tag. bindView reads that tag and fills in the
 * name, a 1-based position number and the description from the adapter's current cursor row.
 */
package com.jalrotro.beat.progress;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.beat.R;
import com.jalrotro.beat.components.TypedTextView;

public class ProgressCursorAdapter extends CursorAdapter
	{
		Activity       activity         = null;
		Context        context;
		Cursor         cursor;
		LayoutInflater inflater;
		/**
		 * holder and itemView are replaced on every newView call; each row keeps its own holder as
		 * its tag, which is what bindView reads.
		 */
		ProgressRowHolder holder;
		View           itemView;
		
		public ProgressCursorAdapter(Context context, Cursor cursor, int flags, Activity activity)
		{
			super(context, cursor, flags);
			this.context = context;
			this.cursor = cursor;
			this.activity = activity;
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent)
		{
			// With a null parent no view is inflated and null is returned.
			if(parent != null)
			{	
				this.holder = new ProgressRowHolder();
				this.inflater = LayoutInflater.from(context);
				this.itemView = inflater.inflate(R.layout.prog_item_layout, parent, false);
				this.holder.nameView = (TypedTextView) itemView.findViewById(R.id.res);
				this.holder.numberView = (TypedTextView) itemView.findViewById(R.id.numProg);
				this.holder.descriptionView = (TypedTextView) itemView.findViewById(R.id.descrizione);

				itemView.setTag(this.holder);
				return itemView;
			}

			return null;
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor)
		{
			// getCursor() is the cursor CursorAdapter has already moved to this row before
			// bindView, so the getString calls read the row being bound.
			Cursor              aDetailsCursor = getCursor();
			ProgressRowHolder rowHolder;
			String              progName;
			String              progDescr;

			if (aDetailsCursor.getCount() >= 1)
			{
				rowHolder = (ProgressRowHolder)view.getTag();
				progName = aDetailsCursor.getString(aDetailsCursor.getColumnIndex("name"));
				progDescr = aDetailsCursor.getString(aDetailsCursor.getColumnIndex("descr"));

				rowHolder.nameView.setText(progName);
				// Position 0 is shown as "1.", position 4 as "5.".
				rowHolder.numberView.setText((aDetailsCursor.getPosition() + 1) + ".");
				
				// The description is shown only when it is non-null and non-empty. Otherwise it is
				// set to GONE, so a reused row view does not keep an earlier row's description.
				if(progDescr != null)
					if(!progDescr.equals(""))
					{
							rowHolder.descriptionView.setVisibility(View.VISIBLE);
							rowHolder.descriptionView.setText(progDescr);
						}
						else rowHolder.descriptionView.setVisibility(View.GONE);
					else rowHolder.descriptionView.setVisibility(View.GONE);
			}
		}
		
		/**
		 * All rows share one layout, so a single view type lets any row view be reused for any
		 * position.
		 */
		@Override
		public int getViewTypeCount()
		{return 1;}
	}
