/*
 * Trackable exception for a failed read of a stored property. Its message is "Auth: Error getting
 * value " followed by the property name, and it also keeps the name and the cause in fields.
 */
package com.quanerex.android.authentication.session.domain.exception;

import com.quanerex.android.commons.crashtracking.TrackableException;

public final class GetStorageValueException extends TrackableException {

    private final String propertyIdName;
    private final Throwable exception;

    /**
     * Constructor.
     */
    public GetStorageValueException(final String propertyIdName, final Throwable exception) {
        super("Auth: Error getting value " + propertyIdName, exception);
        this.propertyIdName = propertyIdName;
        this.exception = exception;
    }
}
