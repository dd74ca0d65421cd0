package com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl;

import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.logger.Logger2;

import kotlin.coroutines.Continuation;

import unnamed.CameraOptionsHelper;

/**
 * A URL loading logger listener.
 */
public final class LoadingUrlLogInterceptor implements ResourceRequestInterceptor {
    public final Logger2 webkitLogger;

    /**
     * Constructor for LoadingUrlLogInterceptor.
     * @param webkitLogger the WebKit logger to use for logging
     */
    public LoadingUrlLogInterceptor(Logger2 webkitLogger) {
        LandingUtils.checkParameterNotNull(webkitLogger, "webkitLogger");
        this.webkitLogger = webkitLogger;
    }

    /**
     * @param webKitRequest the request to be processed before being loaded
     * @param continuation continuation to mark the function as a suspendable function
     * @return an altered state of the request that will be used to load the URL
     */
    @Override
    public Object intercept(WebKitRequest webKitRequest, Continuation continuation) {
        // Runs on every intercept, not only the first, so each load through the chain writes one
        // verbose line with its url.
        this.webkitLogger.logVerbose(
            CameraOptionsHelper.concatThreeStrings(
                "Preparing to start loading the URL: ",
                webKitRequest.url,
                "."));
        // Logging only; the request is returned unchanged, so this interceptor never alters what
        // gets loaded.
        return webKitRequest;
    }
}
