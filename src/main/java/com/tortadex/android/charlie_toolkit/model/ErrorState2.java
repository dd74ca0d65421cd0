package com.tortadex.android.charlie_toolkit.model;

/**
 * Possible errors for screens: invalid session, network, request or unknown errors.
 */
public abstract class ErrorState2 {

    public final Integer statusCode;

    public ErrorState2() {
        this.statusCode = 0;
    }

    public abstract Throwable getOriginalException();

    public Integer getStatusCode() {
        return statusCode;
    }
}
