/*
 * A mutable holder that a configurer fills with interceptor lists; applyInterceptors then copies
 * each of the seven lists into an InterceptorRegistry.
 */
package com.quanerex.android.mlwebkit.core.config.webkit;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Holds the interceptors configured by the caller; every list starts empty.
 */
public final class WebKitInterceptorsBuilder {
    public List resourceRequestInterceptors;
    public List navigationInterceptors;
    public List loadStartedInterceptors;
    public List loadFinishedInterceptors;
    public List beforeLoadUrlInterceptors;
    public List errorInterceptors;
    public List onBridgeJsConnectedInterceptors;

    public WebKitInterceptorsBuilder() {
        // All seven fields start as the same shared empty instance, so a field the configurer
        // never replaces contributes nothing.
        EmptyList empty = EmptyList.INSTANCE;
        resourceRequestInterceptors = empty;
        navigationInterceptors = empty;
        loadStartedInterceptors = empty;
        loadFinishedInterceptors = empty;
        beforeLoadUrlInterceptors = empty;
        errorInterceptors = empty;
        onBridgeJsConnectedInterceptors = empty;
    }
}
