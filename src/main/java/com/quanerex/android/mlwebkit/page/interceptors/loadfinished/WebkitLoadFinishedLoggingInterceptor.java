/*
 * Writes one verbose log line each time a load finishes, whether or not it ended in an error.
 */
package com.quanerex.android.mlwebkit.page.interceptors.loadfinished;

import com.quanerex.android.mlwebkit.core.error.WebErrorWithData;
import com.quanerex.android.mlwebkit.core.interceptors.BeforeLoadUrlInterceptor;
import com.quanerex.android.mlwebkit.utils.logger.Logger2;
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class WebkitLoadFinishedLoggingInterceptor implements BeforeLoadUrlInterceptor {

    public final Logger2 webkitLogger;

    public WebkitLoadFinishedLoggingInterceptor(@NotNull Logger2 webkitLogger) {
        this.webkitLogger = webkitLogger;
    }

    /**
     * The URL and the error are ignored. The cast requires the injected logger to be a
     * WebkitLogger; any other type makes it throw ClassCastException.
     */
    @Nullable
    @Override
    public final Object beforeLoadUrl(@Nullable String url, @Nullable WebErrorWithData webErrorWithData) {
        ((WebkitLogger) webkitLogger).logVerbose("Finished loading the WebView.");
        return Unit.INSTANCE;
    }
}
