// Stand-in for the support library's fragment pager adapter for framework fragments: names the
// page fragments and puts them in the pager through the framework FragmentManager.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of a page. */
    public abstract Fragment getItem(int position);

    /** Number of pages. */
    public abstract int getCount();

    /** Title of a page. */
    public abstract CharSequence getPageTitle(int position);

    /**
     * Adds every page's fragment to the container view, once, showing only the current one.
     * A fragment left under a page's tag by an earlier instance of the activity is removed.
     */
    public void addPages(int containerId, int current) {
        FragmentTransaction t = fragmentManager.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            Fragment page = getItem(i);
            String tag = "pager:" + containerId + ":" + i;
            Fragment old = fragmentManager.findFragmentByTag(tag);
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
        FragmentTransaction t = fragmentManager.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            if (i == current) {
                t.show(getItem(i));
            } else {
                t.hide(getItem(i));
            }
        }
        t.commitAllowingStateLoss();
    }
}
