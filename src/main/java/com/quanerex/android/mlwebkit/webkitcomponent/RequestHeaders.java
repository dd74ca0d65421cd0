/*
 * Holds the changeable header map for webkit requests, which starts with x-webkit-landing set to
 * true, and a feature checker that WebViewComponent consults before adding headers behind a flag.
 */
package com.quanerex.android.mlwebkit.webkitcomponent;

import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.mlwebkit.webkitcomponent.security.WebKitFeatureCheckerImpl;

import java.util.HashMap;

public final class RequestHeaders {

    public final HashMap headers;
    public final WebKitFeatureCheckerImpl featureChecker;

    public RequestHeaders() {
        headers = new HashMap();
        featureChecker = new WebKitFeatureCheckerImpl(FeatureFlags.instance);
        headers.put("x-webkit-landing", "true");
    }
}
