/*
 * Adds the stored user agent string to each outgoing web view resource request as an
 * x-webview-user-agent header, returning a copy of the request.
 */
package com.quanerex.android.login.webview.interceptor;

import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

public final class UserAgentInterceptor implements ResourceRequestInterceptor {
    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public final Object intercept(WebKitRequest webKitRequest, Continuation continuation) {
        // MapsKt.plus builds a new map, so a header already named that is replaced.
        return WebKitRequest.copy(webKitRequest, null, MapsKt.plus(webKitRequest.headers, new Pair<>("x-webview-user-agent", this.userAgent)), 1);
    }
}
