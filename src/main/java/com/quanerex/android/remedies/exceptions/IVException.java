/*
 * Base of the check-step exceptions. It requires a non-null message, and through three abstract
 * getters it makes each subclass report an error value, a screen name and a status code.
 */
package com.quanerex.android.remedies.exceptions;

import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public abstract class IVException extends TrackableException {
    private Integer statusCode;

    public IVException(String message) {
        super(message);
        LandingUtils.checkParameterNotNull(message, "message");
    }

    public abstract String getErrorValue();

    public abstract String getScreen();

    public abstract Integer getStatusCode();
}
