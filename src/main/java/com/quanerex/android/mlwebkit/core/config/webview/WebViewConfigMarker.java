package com.quanerex.android.mlwebkit.core.config.webview;

/**
 * Marker interface.
 */
public interface WebViewConfigMarker {
}
