/*
 * A WebError with code -1 and a fixed message; only the url varies, and recoverable stays null.
 */
package com.quanerex.android.mlwebkit.core.error;

public final class NoWebViewProviderError extends WebError {
    public NoWebViewProviderError(String url) {
        super(-1, "Failed to load WebView provider: No WebView installed.", url, null);
    }
}
