/*
 * Severity levels in ascending order. Logger2 compares them by ordinal position.
 */
package com.quanerex.android.commons.utils.logging;

public enum Log$LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
