/*
 * Logs each web error it receives and then leaves it unhandled. A NetworkWebError gets a message
 * built from its HTTP code, with its URL added only when it is marked not recoverable. Any other
 * error gets a fixed lead sentence followed by its description. Both kinds of message go to the
 * error level of the injected logger.
 */
package com.quanerex.android.mlwebkit.page.interceptors.error;

import com.quanerex.android.mlwebkit.core.error.NetworkWebError;
import com.quanerex.android.mlwebkit.core.error.WebError;
import com.quanerex.android.mlwebkit.core.interceptors.ErrorInterceptor;
import com.quanerex.android.mlwebkit.core.interceptors.InterceptionResult;
import com.quanerex.android.mlwebkit.utils.logger.Logger2;
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CameraOptionsHelper;

public final class WebkitErrorLoggingInterceptor implements ErrorInterceptor {

    /**
     * Logger that is used to log the errors that the webview gives.
     */
    public final Logger2 webkitLogger;

    /**
     * Constructor that creates the WebkitErrorLoggingInterceptor and injects the dependencies
     *
     * @param webkitLogger logger that is used to log the errors that the webview gives
     */
    public WebkitErrorLoggingInterceptor(@NotNull Logger2 webkitLogger) {
        this.webkitLogger = webkitLogger;
    }

    @Nullable
    @Override
    public final Object handleError(@NotNull WebError error) {
        final String RECEIVED_ERROR_MESSAGE = "An error was received when trying to load the url. ";
        String logMessage;

        // Example: a network error with code 404 and recoverable false logs "A HTTP code 404 was
        // received from " followed by its URL. With recoverable null or true, the URL is left off.
        if (error instanceof NetworkWebError) {
            logMessage = "A HTTP code " + error.code + " was received";
            Boolean recoverable = error.recoverable;
            if (recoverable != null && !recoverable) {
                String url = error.url;
                logMessage = logMessage + " from " + url;
            }
            ((WebkitLogger) webkitLogger).logError(logMessage);
        } else {
            String errorDescription = error.message;
            // A null message gives an empty suffix, so only the lead sentence is logged.
            if (errorDescription != null) {
                errorDescription = CameraOptionsHelper.concatStrings("Error description: ", errorDescription);
            } else {
                errorDescription = "";
            }
            logMessage = RECEIVED_ERROR_MESSAGE + errorDescription;
            ((WebkitLogger) webkitLogger).logError(logMessage);
        }

        // Returned on both paths, so the logging has no effect on the result.
        return InterceptionResult.Unhandled;
    }
}
