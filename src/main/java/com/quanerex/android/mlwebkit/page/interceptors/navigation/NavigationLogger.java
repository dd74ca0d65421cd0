/*
 * Logs every navigation the page attempts: as an error when the target URL is null or empty, and
 * at verbose level otherwise. It returns Unhandled in every case, so logging never claims the
 * navigation.
 */
package com.quanerex.android.mlwebkit.page.interceptors.navigation;

import android.webkit.WebResourceRequest;

import com.quanerex.android.mlwebkit.core.interceptors.InterceptionResult;
import com.quanerex.android.mlwebkit.core.interceptors.NavigationInterceptor;
import com.quanerex.android.mlwebkit.utils.logger.Logger2;
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger;

public final class NavigationLogger implements NavigationInterceptor {
    /**
     * Must be a WebkitLogger, because intercept casts it on each call.
     */
    public final Logger2 webkitLogger;

    public NavigationLogger(Logger2 webkitLogger) {
        this.webkitLogger = webkitLogger;
    }

    @Override
    public InterceptionResult intercept(String url, WebResourceRequest request) {
        if (url == null || (url.length() == 0)) {
            ((WebkitLogger) webkitLogger).logError("The page is redirecting to an empty URL.");
        } else {
            ((WebkitLogger) webkitLogger).logVerbose("The page is redirecting to " + url + ".");
        }
        return InterceptionResult.Unhandled;
    }
}
