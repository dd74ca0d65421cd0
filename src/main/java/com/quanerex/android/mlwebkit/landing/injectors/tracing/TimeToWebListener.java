/*
 * Callbacks a page-load tracer gets as a url starts, finishes or fails, plus a reset.
 */
package com.quanerex.android.mlwebkit.landing.injectors.tracing;

public interface TimeToWebListener {
    void onPageError(String str);

    void onPageFinished(String str);

    void onPageStarted(String str);

    void reset();
}
