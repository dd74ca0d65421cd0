/*
 * Supplies the user agent and the URL and deeplink checks that WebViewConfigManager passes calls
 * to.
 */
package com.quanerex.android.mlwebkit.webkitcomponent;

import android.content.Context;
import android.net.Uri;

public interface WebViewConfigManagerProvider {
    String getUserAgent(Context context);

    boolean isAuthorizedUrl(Uri uri);

    boolean isInternalDeeplinks(Uri uri, Context context);
}
