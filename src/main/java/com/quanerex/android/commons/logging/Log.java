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
