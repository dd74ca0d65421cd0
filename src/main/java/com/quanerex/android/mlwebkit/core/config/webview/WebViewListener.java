package com.quanerex.android.mlwebkit.core.config.webview;

/**
 * Listener notified of a single event.
 */
public interface WebViewListener {
    void onEvent();
}
