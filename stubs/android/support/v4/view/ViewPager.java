// Stand-in for the support library's ViewPager: a FrameLayout that holds the adapter's page
// fragments (framework fragments, added once into this view by its id) and shows the current one.
// Pages change through setCurrentItem only (no swiping).
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.x;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private x adapter;
    private int current;
    private cc listener;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(x adapter) {
        this.adapter = adapter;
        current = 0;
        adapter.addPages(getId(), current);
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item == current || item < 0 || item >= adapter.b()) {
            return;
        }
        current = item;
        adapter.showPage(item);
        if (listener != null) {
            listener.a(item);
        }
    }

    public void setOnPageChangeListener(cc listener) {
        this.listener = listener;
    }
}
