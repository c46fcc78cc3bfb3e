// Stand-in for the support library's shrunk LoaderCallbacks; LoaderManager bridges the
// framework callbacks to these.
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.a.m;

public interface ae {
    /** Makes the loader for an id. */
    m a(int id, Bundle args);

    /** The loader delivered its data. */
    void a(m loader, Object data);

    /** The loader's data is no longer valid. */
    void a(m loader);
}
