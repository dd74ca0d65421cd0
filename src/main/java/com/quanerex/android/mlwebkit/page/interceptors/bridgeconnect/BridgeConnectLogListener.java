package com.quanerex.android.mlwebkit.page.interceptors.bridgeconnect;

import com.quanerex.android.mlwebkit.core.interceptors.BridgeInterceptor;
import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.logger.Logger2;

/**
 * Logs message on Bridge channel events.
 */
public final class BridgeConnectLogListener implements BridgeInterceptor {
    public final Logger2 logger;

    /**
     * Constructor for BridgeConnectLogListener.
     * @param webkitLogger the WebKit logger to use for logging
     */
    public BridgeConnectLogListener(Logger2 webkitLogger) {
        LandingUtils.checkParameterNotNull(webkitLogger, "webkitLogger");
        this.logger = webkitLogger;
    }

    /**
     * Left empty; the connection is logged from onWebAppInfo instead.
     */
    @Override
    public void onBridgeConnected() {
    }

    /**
     * @param webApplicationInfo the web application info to be logged
     */
    @Override
    public void onWebAppInfo(WebApplicationInfo webApplicationInfo) {
        LandingUtils.checkParameterNotNull(webApplicationInfo, "webApplicationInfo");
        // Logged here rather than on connect, so the message appears only after the web side has
        // sent its info.
        this.logger.logVerbose("Successfully connected with Bridge JS.");
    }
}
