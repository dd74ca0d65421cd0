package com.quanerex.android.mlwebkit.webkitcomponent.events;

/**
 * A failed load that the web view reports: its error code (a WebViewClient ERROR_ constant) and
 * description.
 */
public final class WebErrorData {
    public final int errorCode;
    public final String description;

    public WebErrorData(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}
