// Stand-in for the support library's ViewPager: a FrameLayout that holds the adapter's page
// fragments (framework fragments, added once into this view by its id) and shows the current one.
// Pages change through setCurrentItem only (no swiping).
package android.support.v4.view;

import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private int current;
    private SimpleOnPageChangeListener listener;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        adapter.addPages(getId(), current);
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item == current || item < 0 || item >= adapter.getCount()) {
            return;
        }
        current = item;
        adapter.showPage(item);
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    public void setOnPageChangeListener(SimpleOnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Told when a page becomes the current one. */
    public static class SimpleOnPageChangeListener {
        public void onPageSelected(int position) {
        }
    }
}
