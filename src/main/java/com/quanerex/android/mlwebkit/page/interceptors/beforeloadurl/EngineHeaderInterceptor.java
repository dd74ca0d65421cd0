package com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl;

import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

/**
 * Add the header for Webengine identification
 */
public final class EngineHeaderInterceptor implements ResourceRequestInterceptor {

    /**
     * @param webKitRequest the request to be processed before being loaded
     * @param continuation continuation to mark the function as a suspendable function
     * @return an altered state of the request that will be used to load the URL
     */
    @Override
    public Object intercept(WebKitRequest webKitRequest, Continuation continuation) {
        // The value is a literal, so changing the reported engine version means editing this line.
        Pair engineHeader = new Pair<>("mobilewebkit-engine", "2.0.0");
        // Returns a copy built from the old headers plus the engine pair, rather than changing the
        // incoming request.
        return WebKitRequest.copy(webKitRequest, null, MapsKt.plus(webKitRequest.headers, engineHeader), 1);
    }
}
