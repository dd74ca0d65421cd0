package com.quanerex.android.commons.logging;

/**
 * Another name callers use for {@link Logger2}.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void error(final Object context) {
        Logger2.error(context);
    }
}
