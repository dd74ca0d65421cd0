package com.quanerex.android.mlwebkit.utils.logger.level;

/**
 * Logs severity levels.
 */
public enum LogLevel {
    /** Detailed and verbose messages. */
    VERBOSE,

    /** Error messages. */
    ERROR
}
