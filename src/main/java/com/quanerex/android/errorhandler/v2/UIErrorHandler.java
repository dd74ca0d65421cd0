package com.quanerex.android.errorhandler.v2;

/**
 * The v2 error handler's entry; the error categories are the one member that the tree holds.
 */
public final class UIErrorHandler {

    private UIErrorHandler() {
    }

    /**
     * CUSTOM gets no built-in image in either screen provider.
     */
    public enum ErrorType {
        CUSTOM,
        SERVER,
        NETWORKING
    }
}
