package com.tortadex.android.charlie_toolkit.model;

/**
 * Possible error types.
 */
public enum ScreenState$ErrorType {
    NETWORK, SERVICE;

    ScreenState$ErrorType() {
    }
}
