package com.quanerex.android.restclient.adapter.bus.entity;

import okhttp3.Request;
import okhttp3.Response;

/**
 * REST client exception thrown when performing a request.
 */
public final class RequestException extends RuntimeException {

    private static final long serialVersionUID = 4648655765038309961L;

    private final Request request;
    private final Response response;

    public RequestException(final Response response) {
        // The cast selects the cause constructor, so this exception has neither a message nor a
        // cause.
        super((Throwable) null);
        this.request = response.request();
        this.response = response;
    }

    public RequestException(final Request request, final Throwable cause) {
        super(cause);
        this.request = request;
        // Failures with no HTTP response, such as I/O errors, leave response null.
        this.response = null;
    }

    /**
     * Access to the response which caused the error, or null when there was none.
     */
    public Response getResponse() {
        return this.response;
    }
}
