package com.quanerex.android.mlwebkit.core;

/**
 * Host of a WebKitView that is told when the view's asynchronous setup has finished.
 */
public interface WebKitObserver {
    void onWebKitViewCreated();
}
