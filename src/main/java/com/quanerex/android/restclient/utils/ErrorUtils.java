package com.quanerex.android.restclient.utils;

/**
 * The REST client's error helpers: the kinds of failure that a screen shows.
 */
public final class ErrorUtils {

    private ErrorUtils() {
    }

    /** The kind of a failed request; a screen keeps its ordinal across recreation. */
    public enum ErrorType {
        NETWORK,
        SERVER,
        CLIENT,
        CANCELED
    }
}
