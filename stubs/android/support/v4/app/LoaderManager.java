// Stand-in for the support library's LoaderManager as returned by Fragment.n(): hands the work
// on to the framework android.app.LoaderManager of the fragment.
package android.support.v4.app;

import android.content.Loader;
import android.os.Bundle;
import android.support.v4.a.m;

public class LoaderManager {
    private final android.app.LoaderManager manager;

    LoaderManager(android.app.LoaderManager manager) {
        this.manager = manager;
    }

    /** The loader with this id, or null. */
    public m a(int id) {
        return (m) manager.getLoader(id);
    }

    /** Creates the loader (or reuses an existing one) and starts it. */
    public m a(int id, Bundle args, ae callbacks) {
        return (m) manager.initLoader(id, args, new Callbacks(callbacks));
    }

    /** Replaces the loader with a new one. */
    public m b(int id, Bundle args, ae callbacks) {
        return (m) manager.restartLoader(id, args, new Callbacks(callbacks));
    }

    private static class Callbacks implements android.app.LoaderManager.LoaderCallbacks<Object> {
        private final ae callbacks;

        Callbacks(ae callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Loader<Object> onCreateLoader(int id, Bundle args) {
            return (Loader<Object>) (Loader<?>) callbacks.a(id, args);
        }

        @Override
        public void onLoadFinished(Loader<Object> loader, Object data) {
            callbacks.a((m) loader, data);
        }

        @Override
        public void onLoaderReset(Loader<Object> loader) {
            callbacks.a((m) loader);
        }
    }
}
