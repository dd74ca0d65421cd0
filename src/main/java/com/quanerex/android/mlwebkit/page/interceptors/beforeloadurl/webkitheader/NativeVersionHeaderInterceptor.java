/*
 * Adds a fixed x-webkit-native-version header to every intercepted request, with no condition,
 * returning a request whose headers are the old map plus that pair.
 */
package com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.webkitheader;

import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

/**
 * Adds the x-webkit-native-version header.
 */
public final class NativeVersionHeaderInterceptor implements ResourceRequestInterceptor {

    @Override
    public Object intercept(WebKitRequest request, Continuation continuation) {
        // The version is a literal, so it changes only when this line is edited.
        String nativeVersion = "11.4.1";
        Pair pair = new Pair<>("x-webkit-native-version", nativeVersion);
        return WebKitRequest.copy(request, null, MapsKt.plus(request.headers, pair), 1);
    }
}
