// Stand-in for the support library's shrunk FragmentManager: wraps the framework
// android.app.FragmentManager, which pager adapters (x) use.
package android.support.v4.app;

import android.app.FragmentManager;

public class q {
    final FragmentManager manager;

    public q(FragmentManager manager) {
        this.manager = manager;
    }
}
