/*
 * Builds ACTION_VIEW intents that can resolve only to components of the calling app's own package.
 */
package com.quanerex.android.security.security_preferences.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {

    /**
     * Takes getSafeIntent and adds the data URI, so the package restriction applies to the view
     * intent too.
     */
    public static Intent getViewIntent(final Context context, final Uri uri) {
        return getSafeIntent(context).setData(uri);
    }

    public static Intent getSafeIntent(final Context context) {
        // setPackage limits resolution to the app's own package name, so other apps cannot handle
        // the intent.
        return new Intent(Intent.ACTION_VIEW).setPackage(context.getPackageName());
    }
}
