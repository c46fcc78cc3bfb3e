// Stand-in for the support library's shrunk FragmentTransaction: wraps the framework
// android.app.FragmentTransaction handed to tab listeners.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class ac {
    final FragmentTransaction transaction;

    public ac(FragmentTransaction transaction) {
        this.transaction = transaction;
    }
}
