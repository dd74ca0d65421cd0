package com.quanerex.android.commons.logging;

/**
 * Order matters: isLoggable compares ordinals, so levels run from most to least verbose with NONE
 * last.
 */
public enum Log$LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
