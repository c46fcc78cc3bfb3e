// Stand-in for the support library's shrunk action bar: hands each call on to the framework
// android.app.ActionBar. android.support.v7.app.ActionBar extends it, so both names are one bar.
package android.support.v7.a;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a_2 {
    private final ActionBar bar;

    protected a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** Title. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** Icon from a resource. */
    public void a(int resId) {
        bar.setIcon(resId);
    }

    /** Icon. */
    public void a(Drawable icon) {
        bar.setIcon(icon);
    }

    /** Shows the home (icon) area. */
    public void a(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    /** Shows home as "up". */
    public void b(boolean up) {
        bar.setDisplayHomeAsUpEnabled(up);
    }

    /** Makes the home area tappable. */
    public void c(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /** Navigation mode (2 = tabs). */
    public void c(int mode) {
        bar.setNavigationMode(mode);
    }

    /** A new tab, not yet added. */
    public e b() {
        return new e(bar.newTab());
    }

    /** Adds a tab; the first one added is selected. */
    public void a(e tab) {
        bar.addTab(tab.tab);
    }

    /** Selects the tab at this position. */
    public void b(int position) {
        bar.setSelectedNavigationItem(position);
    }
}
