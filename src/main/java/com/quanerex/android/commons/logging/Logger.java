/*
 * Static facade in which each method forwards to Logger2; the private constructor keeps it from
 * being instantiated.
 */
package com.quanerex.android.commons.logging;

/**
 * The name most callers use for {@link Logger2}; each call hands on to it.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(final Object context) {
        Logger2.debug(context);
    }

    public static void verbose(final Object context) {
        Logger2.verbose(context);
    }

    /**
     * log has no level of its own and forwards to Logger2.debug, the same as debug.
     */
    public static void log(final Object context) {
        Logger2.debug(context);
    }

    public static void info(final Object context, final String message) {
        Logger2.info(context, message);
    }

    public static void warn(final Object context) {
        // The WARNING check happens here, and when it passes, only Logger2.tagOf is called with
        // the context.
        if (!Logger2.isLoggable(Log.LogLevel.WARNING)) {
            return;
        }
        Logger2.tagOf(context);
    }

    public static void error(final Object context) {
        Logger2.error(context);
    }

    public static void logError(final Object context) {
        Logger2.logError(context);
    }

    public static boolean isLoggable(final Log.LogLevel logLevel) {
        return Logger2.isLoggable(logLevel);
    }
}
