// Stand-in for the support library's shrunk Loader, as the type the app's loader callbacks use.
// The loaders themselves are framework ones (see f).
package android.support.v4.a;

public interface m {
    /** Whether the loader is started. */
    boolean k();
}
