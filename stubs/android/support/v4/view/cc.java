// Stand-in for the support library's shrunk page-change listener of ViewPager.
package android.support.v4.view;

public abstract class cc {
    /** A page became the current one. */
    public abstract void a(int position);
}
