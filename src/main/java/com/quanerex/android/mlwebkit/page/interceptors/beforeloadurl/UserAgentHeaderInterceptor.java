package com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl;

import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

/**
 * Add the user agent to the header: "x-webview-user-agent".
 */
public final class UserAgentHeaderInterceptor implements ResourceRequestInterceptor {
    /**
     * Not final, and read on every intercept, so reassigning it affects all later requests.
     */
    public String userAgent;

    /**
     * @param userAgent the user agent to set in the header
     */
    public UserAgentHeaderInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * @param webKitRequest the request to be processed before being loaded
     * @param continuation continuation to mark the function as a suspendable function
     * @return an altered state of the request that will be used to load the URL
     */
    @Override
    public Object intercept(WebKitRequest webKitRequest, Continuation continuation) {
        // No null check, unlike the device id interceptor: a null user agent still produces an
        // x-webview-user-agent pair with a null value.
        String userAgentValue = this.userAgent;
        Pair userAgentHeader = new Pair<>("x-webview-user-agent", userAgentValue);
        return WebKitRequest.copy(webKitRequest, null, MapsKt.plus(webKitRequest.headers, userAgentHeader), 1);
    }
}
