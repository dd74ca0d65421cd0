/*
 * Decides once, in the constructor, whether the six logging interceptors passed in are exposed
 * through its public fields. The config itself is not kept, so later changes to isEnabled do not
 * affect an existing instance. Code that reads the fields has to allow for null in each of them.
 */
package com.quanerex.android.mlwebkit.page.interceptors;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.LoadingUrlLogInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.bridgeconnect.BridgeConnectLogListener;
import com.quanerex.android.mlwebkit.page.interceptors.error.WebkitErrorLoggingInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.WebkitLoadFinishedLoggingInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.loadstarted.LoadStartedLogger;
import com.quanerex.android.mlwebkit.page.interceptors.navigation.NavigationLogger;
import com.quanerex.android.mlwebkit.utils.logger.WebkitLoggerConfig;

/**
 * Holds the page interceptors. They are only set when the logger config is enabled;
 * otherwise every interceptor is null.
 */
public final class PageInterceptors {
    /**
     * Each field holds the matching constructor argument or null, and none is replaced after
     * construction since all are final.
     */
    public final LoadingUrlLogInterceptor beforeLoadInterceptor;
    public final BridgeConnectLogListener bridgeJsConnectedInterceptor;
    public final LoadStartedLogger loadStartedInterceptor;
    public final NavigationLogger redirectInterceptor;
    public final WebkitLoadFinishedLoggingInterceptor loadFinishedInterceptor;
    public final WebkitErrorLoggingInterceptor errorInterceptor;

    public PageInterceptors(
            WebkitLoggerConfig webkitLoggerConfig,
            LoadingUrlLogInterceptor beforeLoadInterceptor,
            BridgeConnectLogListener bridgeJsConnectedInterceptor,
            LoadStartedLogger loadStartedInterceptor,
            NavigationLogger redirectInterceptor,
            WebkitLoadFinishedLoggingInterceptor loadFinishedInterceptor,
            WebkitErrorLoggingInterceptor errorInterceptor
    ) {
        // All seven arguments go through checkParameterNotNull before isEnabled is read, so the
        // check also runs on interceptors that are then discarded.
        LandingUtils.checkParameterNotNull(webkitLoggerConfig, "webkitLoggerConfig");
        LandingUtils.checkParameterNotNull(beforeLoadInterceptor, "beforeLoadInterceptor");
        LandingUtils.checkParameterNotNull(bridgeJsConnectedInterceptor, "bridgeJsConnectedInterceptor");
        LandingUtils.checkParameterNotNull(loadStartedInterceptor, "loadStartedInterceptor");
        LandingUtils.checkParameterNotNull(redirectInterceptor, "redirectInterceptor");
        LandingUtils.checkParameterNotNull(loadFinishedInterceptor, "loadFinishedInterceptor");
        LandingUtils.checkParameterNotNull(errorInterceptor, "errorInterceptor");
        // isEnabled is read only here: true stores all six interceptors, false stores none of
        // them.
        if (webkitLoggerConfig.isEnabled) {
            this.beforeLoadInterceptor = beforeLoadInterceptor;
            this.bridgeJsConnectedInterceptor = bridgeJsConnectedInterceptor;
            this.loadStartedInterceptor = loadStartedInterceptor;
            this.redirectInterceptor = redirectInterceptor;
            this.loadFinishedInterceptor = loadFinishedInterceptor;
            this.errorInterceptor = errorInterceptor;
        } else {
            // Each field is final and must be assigned on every path, so the disabled branch sets
            // all six to null explicitly.
            this.beforeLoadInterceptor = null;
            this.bridgeJsConnectedInterceptor = null;
            this.loadStartedInterceptor = null;
            this.redirectInterceptor = null;
            this.loadFinishedInterceptor = null;
            this.errorInterceptor = null;
        }
    }
}
