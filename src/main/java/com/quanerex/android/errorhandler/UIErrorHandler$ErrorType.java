package com.quanerex.android.errorhandler;

/**
 * Error categories. ErrorTypeSwitchMap maps them by name, so reordering these keeps switches
 * correct.
 */
public enum UIErrorHandler$ErrorType {
    CUSTOM,
    SERVER,
    NETWORKING
}
