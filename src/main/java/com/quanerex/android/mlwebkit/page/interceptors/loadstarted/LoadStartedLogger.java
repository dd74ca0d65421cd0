package com.quanerex.android.mlwebkit.page.interceptors.loadstarted;

import com.quanerex.android.mlwebkit.core.interceptors.LoadStartedInterceptor;
import com.quanerex.android.mlwebkit.utils.logger.Logger2;
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger;

import org.jetbrains.annotations.NotNull;

/**
 * Logs each URL that the page starts loading.
 */
public final class LoadStartedLogger implements LoadStartedInterceptor {
    /**
     * Must be a WebkitLogger, because onLoadStarted casts it before each log call.
     */
    public final Logger2 webkitLogger;

    public LoadStartedLogger(Logger2 webkitLogger) {
        this.webkitLogger = webkitLogger;
    }

    @Override
    public void onLoadStarted(@NotNull String url) {
        ((WebkitLogger) webkitLogger).logVerbose("Started loading the URL " + url + ".");
    }
}
