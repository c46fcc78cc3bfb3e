// Stand-in for the support library's CursorAdapter: the same adapter as a_2, for subclasses that
// implement the framework names newView/bindView.
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

public abstract class CursorAdapter extends a_2 {
    public CursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    @Override
    public abstract View newView(Context context, Cursor cursor, ViewGroup parent);

    @Override
    public abstract void bindView(View view, Context context, Cursor cursor);

    @Override
    public View a(Context context, Cursor cursor, ViewGroup parent) {
        return newView(context, cursor, parent);
    }

    @Override
    public void a(View view, Context context, Cursor cursor) {
        bindView(view, context, cursor);
    }
}
