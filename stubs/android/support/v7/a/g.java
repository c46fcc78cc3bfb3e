// Stand-in for the support library's shrunk action-bar activity: a plain android.app.Activity
// whose action bar and fragment manager are the framework's, wrapped under the support names.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.q;

public class g extends Activity {
    private android.support.v7.app.ActionBar bar;

    /** The action bar (the framework one, wrapped once per activity). */
    public a_2 f() {
        if (bar == null) {
            bar = new android.support.v7.app.ActionBar(getActionBar());
        }
        return bar;
    }

    /** The same bar as f(). */
    public android.support.v7.app.ActionBar getSupportActionBar() {
        f();
        return bar;
    }

    /** The fragment manager (the framework one). */
    public q e() {
        return new q(getFragmentManager());
    }
}
