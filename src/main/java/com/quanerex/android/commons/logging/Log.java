package com.quanerex.android.commons.logging;

/**
 * Log levels, and the level check that {@link Logger2} makes.
 */
public final class Log {

    private Log() {
    }

    public static boolean isLoggable(final LogLevel logLevel) {
        return Logger2.isLoggable(logLevel);
    }

    public static void warning(final Object context) {
        if (isLoggable(LogLevel.WARNING)) {
            Logger2.tagOf(context);
        }
    }

    /**
     * Order matters: isLoggable compares ordinals, so levels run from most to least verbose with NONE
     * last.
     */
    public enum LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR,
        NONE
    }
}
