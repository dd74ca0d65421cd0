/*
 * Gives the web view component three answers: whether a URL is allowed, which user agent string to
 * send, and whether a URI is an internal deep link.
 */
package com.tortadex.driver.webkit;

import android.content.Context;
import android.net.Uri;

import com.quanerex.android.commons.core.utils.TrustedDomains;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewConfigManagerProvider;

/**
 * La clase encargada de dar la configuración al webkit component
 */

public final class WebViewConfigProvider implements WebViewConfigManagerProvider {

    private final String MELI_SCHEME = "meli";

    @Override
    public boolean isAuthorizedUrl(Uri url) {
        String stringUrl = url.toString();
        return TrustedDomains.isTrustedUrl(stringUrl);
    }

    @Override
    public String getUserAgent(Context context) {
        return NetworkingHeaders.Companion.getUserAgentHeader(context);
    }

    /**
     * Returns true only when the scheme matches MELI_SCHEME exactly, case included. A URI with no
     * scheme returns false.
     */
    @Override
    public boolean isInternalDeeplinks(Uri uri, Context context) {
        // Null-safe equality of the scheme
        return kotlin.jvm.internal.Intrinsics.areEqual(this.MELI_SCHEME, uri.getScheme());
    }
}
