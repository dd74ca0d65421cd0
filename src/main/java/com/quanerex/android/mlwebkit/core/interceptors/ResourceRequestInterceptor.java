package com.quanerex.android.mlwebkit.core.interceptors;

import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;

/**
 * Resource Interceptor.
 */
public interface ResourceRequestInterceptor {

    /**
     * Intercept Method.
     *
     * @param request The request to intercept.
     * @param continuation Continuation object for coroutine
     */
    Object intercept(WebKitRequest request, kotlin.coroutines.Continuation continuation);
}
