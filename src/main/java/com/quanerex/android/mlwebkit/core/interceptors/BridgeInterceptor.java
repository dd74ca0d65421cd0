package com.quanerex.android.mlwebkit.core.interceptors;

import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo;

/**
 * Interface for intercepting bridge events.
 */
public interface BridgeInterceptor {
    /**
     * Receives the web app info once the javascript bridge has connected.
     */
    void onWebAppInfo(WebApplicationInfo webAppInfo);
    void onBridgeConnected();
}
