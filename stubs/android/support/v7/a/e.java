// Stand-in for the support library's shrunk action-bar tab: wraps android.app.ActionBar.Tab.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.support.v4.app.ac;

public class e {
    final ActionBar.Tab tab;

    e(ActionBar.Tab tab) {
        this.tab = tab;
    }

    /** Position in the bar, or -1 when not added. */
    public int a() {
        return tab.getPosition();
    }

    public e a(CharSequence text) {
        tab.setText(text);
        return this;
    }

    public e a(final f listener) {
        tab.setTabListener(new ActionBar.TabListener() {
            @Override
            public void onTabSelected(ActionBar.Tab t, FragmentTransaction ft) {
                listener.a(e.this, new ac(ft));
            }

            @Override
            public void onTabUnselected(ActionBar.Tab t, FragmentTransaction ft) {
                listener.b(e.this, new ac(ft));
            }

            @Override
            public void onTabReselected(ActionBar.Tab t, FragmentTransaction ft) {
                listener.c(e.this, new ac(ft));
            }
        });
        return this;
    }
}
