package com.quanerex.android.mlwebkit.core;

/**
 * Host of a WebKitView that is told when the view's asynchronous setup has finished.
 */
public interface WebKitObserver {
    void onWebKitViewCreated();

    /** Shows that the view's asynchronous setup failed; the exception is null when it was of another kind. */
    void onRequestStartupError(com.quanerex.android.mlwebkit.core.error.WebkitStartupException exception);
}
