package com.quanerex.android.mlwebkit.core.interceptors;

import android.webkit.WebResourceRequest;

/**
 * Navigation Interceptor.
 */
public interface NavigationInterceptor {

    /**
     * Intercepts a navigation request.
     */
    InterceptionResult intercept(String host, WebResourceRequest request);
}
