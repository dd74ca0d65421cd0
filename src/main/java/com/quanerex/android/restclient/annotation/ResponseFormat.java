package com.quanerex.android.restclient.annotation;

/**
 * {@link ResponseFormat} enumerated with all valid response formats a resource can have.
 */
public enum ResponseFormat {

    /**
     * JSON format.
     */
    JSON,

    /**
     * Custom format.
     */
    CUSTOM
}
