// Stand-in for the support library's shrunk fragment pager adapter: names the page fragments and
// puts them in the pager through the framework FragmentManager wrapped by q.
package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

public abstract class x {
    private final q fragmentManager;

    public x(q fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of a page. */
    public abstract Fragment a(int position);

    /** Number of pages. */
    public abstract int b();

    /** Title of a page. */
    public abstract CharSequence c(int position);

    /**
     * Adds every page's fragment to the container view, once, showing only the current one.
     * A fragment left under a page's tag by an earlier instance of the activity is removed.
     */
    public void addPages(int containerId, int current) {
        FragmentManager manager = fragmentManager.manager;
        FragmentTransaction t = manager.beginTransaction();
        for (int i = 0; i < b(); i++) {
            Fragment page = a(i);
            String tag = "pager:" + containerId + ":" + i;
            android.app.Fragment old = manager.findFragmentByTag(tag);
            if (old != null && old != page) {
                t.remove(old);
            }
            if (old != page) {
                t.add(containerId, page, tag);
            }
            if (i == current) {
                t.show(page);
            } else {
                t.hide(page);
            }
        }
        t.commit();
    }

    /** Shows the current page's fragment and hides the others (their views stay). */
    public void showPage(int current) {
        FragmentTransaction t = fragmentManager.manager.beginTransaction();
        for (int i = 0; i < b(); i++) {
            if (i == current) {
                t.show(a(i));
            } else {
                t.hide(a(i));
            }
        }
        t.commitAllowingStateLoss();
    }
}
