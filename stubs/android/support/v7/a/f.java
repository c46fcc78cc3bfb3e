// Stand-in for the support library's shrunk tab listener; e hands the framework tab events on.
package android.support.v7.a;

import android.support.v4.app.ac;

public interface f {
    /** Tab selected. */
    void a(e tab, ac transaction);

    /** Tab unselected. */
    void b(e tab, ac transaction);

    /** Tab selected again. */
    void c(e tab, ac transaction);
}
