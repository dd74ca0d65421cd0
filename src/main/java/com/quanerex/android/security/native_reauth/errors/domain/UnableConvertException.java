/*
 * Trackable exception that wraps a failed conversion together with its cause.
 */
package com.quanerex.android.security.native_reauth.errors.domain;

import com.quanerex.android.commons.crashtracking.TrackableException;

public final class UnableConvertException extends TrackableException {

    private final String message;

    public UnableConvertException(final String message, final Exception cause){
        super(message,cause);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
