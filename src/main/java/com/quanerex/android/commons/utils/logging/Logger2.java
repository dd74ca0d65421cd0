/*
 * Decides whether a level passes against a shared Logger2 instance that is created lazily, and
 * builds tags and formatted messages for log calls. isLoggable creates that instance on first use,
 * with an INFO threshold.
 */
package com.quanerex.android.commons.utils.logging;

import java.util.Formatter;
import java.util.IllegalFormatException;

public final class Logger2 {
    public static Logger2 logger;
    /**
     * A level passes isLoggable when its ordinal is at least this threshold's ordinal.
     */
    public Log$LogLevel logLevel = Log$LogLevel.INFO;

    public static void logDebug(Object source) {
        if (isLoggable(Log$LogLevel.DEBUG)) {
            tagFor(source);
        }
    }

    public static void logError(Object source) {
        if (isLoggable(Log$LogLevel.ERROR)) {
            tagFor(source);
        }
    }

    public static void logFormattedError(Object source, String format, Object... args) {
        if (isLoggable(Log$LogLevel.ERROR)) {
            tagFor(source);
            formatMessage(format, args);
        }
    }

    public static String formatMessage(String format, Object[] args) {
        String message;
        try (Formatter formatter = new Formatter()) {
            // A format that does not fit its arguments, such as "%d" with a String, returns a
            // fallback message that holds the exception text instead of throwing.
            message = formatter.format(format, args).toString();
        } catch (IllegalFormatException | IllegalStateException e) {
            StringBuilder builder = new StringBuilder();
            builder.append("Can't display original log message due to an exception: ");
            builder.append(e.getMessage());
            message = builder.toString();
        }
        return message;
    }

    public static String tagFor(Object source) {
        String tag;
        // A String source is its own tag, and any other source uses its class's simple name. A
        // null source fails on getClass().
        if (source instanceof String) {
            tag = (String)source;
        } else {
            tag = source.getClass().getSimpleName();
        }

        // Tags are cut to 23 characters, so a 30-character class name keeps only its first 23.
        if (tag.length() > 23) {
            tag = tag.substring(0, 23);
        }

        return tag;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Log{logLevel=");
        builder.append(this.logLevel);
        builder.append('}');
        return builder.toString();
    }

    public static boolean isLoggable(Log$LogLevel level) {
        int ordinal = level.ordinal();
        if (logger == null) {
            logger = new Logger2();
        }

        // With the default INFO threshold (ordinal 2), DEBUG (ordinal 1) is rejected and ERROR
        // (ordinal 4) passes.
        return ordinal >= logger.logLevel.ordinal();
    }
}
