/*
 * Level-gated logging helpers. Each logging method first asks isLoggable whether its level reaches
 * the minimum held by a lazily created shared instance, which starts at INFO. It then derives a
 * tag from the context object and, where a message is given, formats it. tagOf and format also
 * work on their own.
 */
package com.quanerex.android.commons.logging;

import java.util.Formatter;
import java.util.IllegalFormatException;

public final class Logger2 {

    private static final int TAG_MAX_LENGTH = 23;

    public static Logger2 instance;

    public static void debug(final Object context) {
        if (!isLoggable(Log.LogLevel.DEBUG)) {
            return;
        }
        tagOf(context);
    }

    /**
     * Uses the DEBUG level, so it passes the same gate as debug.
     */
    public static void verbose(final Object context) {
        if (!isLoggable(Log.LogLevel.DEBUG)) {
            return;
        }
        tagOf(context);
    }

    public static void error(final Object context) {
        if (!isLoggable(Log.LogLevel.ERROR)) {
            return;
        }
        tagOf(context);
    }

    public static void errorFormatted(final Object context, final String message, final Object... args) {
        if (!isLoggable(Log.LogLevel.ERROR)) {
            return;
        }
        tagOf(context);
        format(message, args);
    }

    public static void logError(final Object context) {
        if (!isLoggable(Log.LogLevel.ERROR)) {
            return;
        }
        tagOf(context);
    }

    public static String format(
            final String message,
            final Object args[]) {
        // Try-with-resources closes the Formatter. A bad pattern such as "%d" with a String
        // argument throws an IllegalFormatException and yields the fallback text instead.
        try (Formatter formatter = new Formatter()) {
            return String.valueOf(formatter.format(message, args));
        } catch (IllegalFormatException | IllegalStateException exception) {
            return "Can't display original log message due to an exception: " + exception.getMessage();
        }
    }

    public static String tagOf(final Object object) {
        String tag;
        // A null argument fails this instanceof test and then throws NullPointerException at
        // getClass.
        if (object instanceof String) {
            tag = (String) object;
        } else {
            tag = object.getClass().getSimpleName();
        }
        // Caps the tag at 23 characters, so a 30-character class name keeps only its first 23.
        if (tag.length() > TAG_MAX_LENGTH) {
            tag = tag.substring(0, TAG_MAX_LENGTH);
        }
        return tag;
    }

    public static void info(final Object context, final String message) {
        // With no arguments, any specifier such as %s in the message makes format return its
        // fallback text.
        final Object[] args = new Object[0];
        if (!isLoggable(Log.LogLevel.INFO)) {
            return;
        }
        tagOf(context);
        if (message != null) {
            format(message, args);
        }
    }

    public Log.LogLevel minLevel = Log.LogLevel.INFO;

    public static boolean isLoggable(Log.LogLevel logLevel) {
        final int logLevelLevel = logLevel.ordinal();
        int minLevel;
        // The shared instance is created on first use, so minLevel stays INFO until changed.
        if (instance == null) {
            instance = new Logger2();
        }
        minLevel = instance.minLevel.ordinal();
        if (logLevelLevel >= minLevel) return true;
        else return false;
    }

    @Override
    public String toString() {
        return "Log{" +
                "logLevel=" + minLevel +
                '}';
    }
}
