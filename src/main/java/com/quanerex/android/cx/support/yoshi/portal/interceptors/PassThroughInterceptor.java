/*
 * Lets every web resource request through untouched: intercept returns the same WebKitRequest it
 * receives, and the constructor's string argument is not stored.
 */
package com.quanerex.android.cx.support.yoshi.portal.interceptors;

import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;

public final class PassThroughInterceptor implements ResourceRequestInterceptor {
    public PassThroughInterceptor(String value) {
    }

    @Override
    public final Object intercept(WebKitRequest webKitRequest, kotlin.coroutines.Continuation continuation) {
        return webKitRequest;
    }
}
