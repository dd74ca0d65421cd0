package com.quanerex.android.registration.core.view.webview;

/**
 * Listener for the web fragment
 */
public interface WebViewFragmentListener {
}
