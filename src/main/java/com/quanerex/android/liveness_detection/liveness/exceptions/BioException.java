/*
 * Abstract base of the liveness errors. Subclasses supply the screen name and the error code, and
 * each subclass shown overrides getStatusCode with its own value. The message check runs after
 * super(message) because Java requires super to come first.
 */
package com.quanerex.android.liveness_detection.liveness.exceptions;

import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.liveness_detection.liveness.enums.ApiCall;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public abstract class BioException extends TrackableException {

    private Integer statusCode;
    private ApiCall identifier;

    public BioException(String message) {
        super(message);
        LandingUtils.checkParameterNotNull(message, "message");
    }

    public abstract String getScreen();

    public abstract String getErrorValue();

    public Integer getStatusCode() {
        return this.statusCode;
    }
}
