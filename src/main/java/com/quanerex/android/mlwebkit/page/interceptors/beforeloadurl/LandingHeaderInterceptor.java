package com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl;

import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

/**
 * Add the header for the Landing
 */
public final class LandingHeaderInterceptor implements ResourceRequestInterceptor {

    /**
     * @param webKitRequest the request to be processed before being loaded
     * @param continuation continuation to mark the function as a suspendable function
     * @return an altered state of the request that will be used to load the URL
     */
    @Override
    public Object intercept(WebKitRequest webKitRequest, Continuation continuation) {
        // Added to every request in the chain without condition, always with the fixed value
        // "true".
        Pair webkitHeader = new Pair<>("x-webkit-landing", "true");
        return WebKitRequest.copy(webKitRequest, null, MapsKt.plus(webKitRequest.headers, webkitHeader), 1);
    }
}
