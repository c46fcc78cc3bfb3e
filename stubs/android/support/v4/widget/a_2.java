// Stand-in for the support library's shrunk CursorAdapter: the framework android.widget.CursorAdapter,
// whose newView/bindView are handed on to the short-named methods.
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 extends android.widget.CursorAdapter {
    /** The adapter's context. */
    public Context d;

    public a_2(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
        d = context;
    }

    /** Makes a row view. */
    public abstract View a(Context context, Cursor cursor, ViewGroup parent);

    /** Fills a row view from the cursor's current row. */
    public abstract void a(View view, Context context, Cursor cursor);

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return a(context, cursor, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        a(view, context, cursor);
    }

    /** Swaps in a cursor (the old one is left to its loader to close). */
    public void b(Cursor cursor) {
        swapCursor(cursor);
    }
}
