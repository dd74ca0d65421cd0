package com.quanerex.android.mlwebkit.core.interceptors;

/**
 * Load Started Interceptor.
 * When this interceptor is called the page started its loading.
 */
public interface LoadStartedInterceptor {

    void onLoadStarted(String url);
}
