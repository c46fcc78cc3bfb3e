// Stand-in for the support library's shrunk CursorLoader: the framework android.content.CursorLoader.
package android.support.v4.a;

import android.content.Context;
import android.content.CursorLoader;
import android.net.Uri;

public class f extends CursorLoader implements m {
    public f(Context context, Uri uri, String[] projection, String selection,
             String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public boolean k() {
        return isStarted();
    }
}
