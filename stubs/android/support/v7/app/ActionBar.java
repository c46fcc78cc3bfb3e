// Stand-in for the support library's ActionBar: the same bar as android.support.v7.a.a_2, which
// hands the calls on to the framework android.app.ActionBar.
package android.support.v7.app;

public class ActionBar extends android.support.v7.a.a_2 {
    public ActionBar(android.app.ActionBar bar) {
        super(bar);
    }
}
