package com.quanerex.android.mlwebkit.utils.logger;

/**
 * The web container's logger, implemented by WebkitLogger.
 */
public interface Logger2 {
    void logError(String message);

    void logErrorWithThrowable(Throwable throwable, String message);

    void logVerbose(String message);
}
