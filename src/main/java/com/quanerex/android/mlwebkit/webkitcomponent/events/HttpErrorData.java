package com.quanerex.android.mlwebkit.webkitcomponent.events;

import android.webkit.WebResourceResponse;

/**
 * An HTTP error response to a request of the page.
 */
public final class HttpErrorData {
    public final WebResourceResponse response;

    public HttpErrorData(WebResourceResponse response) {
        this.response = response;
    }

    public int getResponseStatus() {
        return response.getStatusCode();
    }
}
