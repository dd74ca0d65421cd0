package com.quanerex.android.errorhandler.v2;

/**
 * CUSTOM gets no built-in image in either screen provider.
 */
public enum UIErrorHandler$ErrorType {
    CUSTOM,
    SERVER,
    NETWORKING
}
