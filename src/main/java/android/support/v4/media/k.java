/*
 * Picks the MediaBrowserCompat implementation for the running platform, e on API 26 and later and
 * d below it, and keeps it in a.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public final class k {

    /**
     * Evaluated once at class load, so later changes to the log level are not seen.
     */
    public static final boolean b = Log.isLoggable("MediaBrowserCompat", Log.DEBUG);

    public final d a;

    public k(Context context, ComponentName componentName, androidx.media.session.a callback) {
        d impl;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            impl = new e(context, componentName, callback);
        } else {
            impl = new d(context, componentName, callback);
        }
        this.a = impl;
    }
}
