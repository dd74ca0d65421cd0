package com.quanerex.android.registration.core.view.webview;

/**
 * A generic callback when the webview loads certain url
 */
public interface WebViewCallback {
    /**
     * Will trigger when the webview loads the callback url
     *
     * @param url the loaded callback url
     */
    void onCallbackUrl(String url);
}
