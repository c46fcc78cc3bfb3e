package com.jalrotro.beat.progress;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.jalrotro.beat.R;
import com.jalrotro.beat.components.TypedButton;
import com.jalrotro.beat.components.TypedTextView;
import com.jalrotro.beat.utility.AppUtils;

public class EventsAdapter extends CursorAdapter {
    final Context context;
    private String currency;

    /**
     * Creates a new instance of this class.
     *
     * @param context   Application <b>Context</b>.
     * @param cursor    The <b>Cursor</b> that holds data.
     * @param flags     Binder flag.
     * @param valutaSim Valuta string.
     */
    public EventsAdapter(Context context, Cursor cursor, int flags, String valutaSim) {
        super(context, cursor, flags);
        this.context = context;
        this.currency = valutaSim;
    }

    /**
     * Tells which kind of view an item needs: an event still in progress or an
     * event with a result.
     *
     * @param cursor The <b>Cursor</b> that holds data.
     * @return 0 if the event is still in progress, otherwise 1.
     */
    private int resultType(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex("result")) == -1 ? 0 : 1;
    }

    /**
     * Inflates a new view and sets up its holder.
     *
     * @param context The <b>Context</b> in which the view resides.
     * @param cursor  The <b>Cursor</b> that holds data.
     * @param parent  The <b>ViewGroup</b> we want to bind the new <b>Cursor</b>
     * @return A <b>View</b> with associated <b>ViewHolder</b> to future use.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.event_item_layout,
                parent, false);
        ProgressViewHolder holder = new ProgressViewHolder(this);
        holder.titleView = (TypedTextView) view.findViewById(R.id.descrEventCont);
        holder.numberView = (TypedTextView) view.findViewById(R.id.signCont);
        holder.descriptionView = (TypedTextView) view.findViewById(R.id.oddCont);
        holder.dateView = (TypedTextView) view.findViewById(R.id.betCont);
        holder.totalEventsView = (TypedTextView) view.findViewById(R.id.vincCont);
        holder.predictedView = (TypedTextView) view.findViewById(R.id.numScomm);
        holder.cashView = (TypedTextView) view.findViewById(R.id.esitoCont);
        holder.oddsView = (TypedTextView) view.findViewById(R.id.esito1);
        holder.editButton = (TypedButton) view.findViewById(R.id.vinto);
        holder.deleteButton = (TypedButton) view.findViewById(R.id.perso);
        holder.iconView = (ImageView) view.findViewById(R.id.deleteEvent);
        view.setTag(holder);

        return view;
    }

    /**
     * Binds the details of the individual elements of the list by pairs view-holder and
     * relative element in the list.
     *
     * @param view    The view of the element of the list.
     * @param context The view's <b>Context</b>.
     * @param cursor  The <b>Cursor</b> that holds data.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ProgressViewHolder holder = (ProgressViewHolder) view.getTag();

        if (cursor.getCount() < 1)
            return;

        int result = cursor.getInt(cursor.getColumnIndex("result"));
        int progId = cursor.getInt(cursor.getColumnIndex("prog_id"));
        double bet = cursor.getDouble(cursor.getColumnIndex("bet"));
        double win = cursor.getDouble(cursor.getColumnIndex("win"));
        int eventId = cursor.getInt(cursor.getColumnIndex("_id"));
        double cassa = cursor.getDouble(cursor.getColumnIndex("cassa"));
        int npredAvv = cursor.getInt(cursor.getColumnIndex("n_pred_event_avv"));
        int ntotAvv = cursor.getInt(cursor.getColumnIndex("n_tot_event_avv"));

        holder.titleView.setText(cursor.getString(cursor.getColumnIndex("descr")));
        holder.numberView.setText(cursor.getString(cursor.getColumnIndex("sign")));
        holder.descriptionView.setText(AppUtils.formatDecimal(Double.valueOf(cursor.getDouble(cursor.getColumnIndex("odd")))));
        holder.dateView.setText(this.currency + AppUtils.formatDecimal(bet));
        holder.totalEventsView.setText(this.currency + AppUtils.formatDecimal(win));

        if (result == -1) {
            holder.editButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.oddsView.setVisibility(View.VISIBLE);
            holder.predictedView.setText(cursor.getCount() - cursor.getPosition() + " - In corso");

            holder.iconView.setVisibility(View.VISIBLE);

            holder.editButton.setOnClickListener(new ResultClickListener(this, cassa, win, bet, ntotAvv, npredAvv, eventId, progId));
            holder.editButton.setFocusable(false);
            holder.deleteButton.setOnClickListener(new LostClickListener(this, holder, context, cassa, bet, ntotAvv, eventId, progId));
            holder.deleteButton.setFocusable(false);
            holder.iconView.setOnClickListener(new DeleteClickListener(this, eventId));
            holder.iconView.setFocusable(false);
        } else if (result == 0 || result == 1) {
            holder.editButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.oddsView.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.GONE);

            if (cursor.getPosition() == 0) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setOnClickListener(new DeleteEventListener(this, eventId, progId, cassa, win, bet, result, ntotAvv, npredAvv));
                holder.iconView.setFocusable(false);
            }


            if (cursor.getInt(cursor.getColumnIndex("result")) == 0) {
                String html = context.getString(R.string.perso, cursor.getCount() - cursor.getPosition(),
                        context.getResources().getColor(R.color.toasted_alert));
                holder.predictedView.setText(Html.fromHtml(html));
            } else if (cursor.getInt(cursor.getColumnIndex("result")) == 1) {
                String html = context.getString(R.string.vinto, cursor.getCount() - cursor.getPosition(),
                        context.getResources().getColor(R.color.toasted_info));
                holder.predictedView.setText(Html.fromHtml(html));
            }
        }
    }

    /**
     * This method get item type.
     *
     * @param position Position of the item.
     * @return Item type.
     */
    @Override
    public int getItemViewType(int position) {
        Cursor cursor = (Cursor) this.getItem(position);
        return this.resultType(cursor);
    }

    /**
     * This method get view type count.
     *
     * @return View count.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
