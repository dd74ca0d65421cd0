/*
 * Adds a bearer Authorization header to each intercepted WebView resource request. It returns a
 * new request with the same URL and the original headers plus the token header.
 */
package com.quanerex.android.hub.ui.activity.webview.interceptors;

import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import unnamed.CameraOptionsHelper;

public final class AuthorizationInterceptor implements ResourceRequestInterceptor {
    public final String token;

    public AuthorizationInterceptor(String str) {
        this.token = str;
    }

    @Override // com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor
    public Object intercept(WebKitRequest webKitRequest, Continuation continuation) {
        // MapsKt.plus returns a new map in which this pair replaces any existing Authorization
        // entry. For example, token "abc" gives the header value "Bearer abc".
        return new WebKitRequest(webKitRequest.url, MapsKt.plus(webKitRequest.headers, new Pair("Authorization", CameraOptionsHelper.concatStrings("Bearer ", this.token))));
    }
}
