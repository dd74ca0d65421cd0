package com.quanerex.android.errorhandler;

/**
 * The error handler's entry; the error categories are the one member that the tree holds.
 */
public final class UIErrorHandler {

    private UIErrorHandler() {
    }

    /**
     * Error categories. ErrorTypeSwitchMap maps them by name, so reordering these keeps switches
     * correct.
     */
    public enum ErrorType {
        CUSTOM,
        SERVER,
        NETWORKING
    }
}
