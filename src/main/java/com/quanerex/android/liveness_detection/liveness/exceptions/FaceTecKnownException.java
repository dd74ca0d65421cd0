/*
 * Error for a known FaceTec failure. The caller supplies the message and the error code, while the
 * screen is fixed to AbstractLivenessActivity and the status code to 400.
 */
package com.quanerex.android.liveness_detection.liveness.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class FaceTecKnownException extends BioException {
    private final String screen;
    private final String errorValue;
    private final int statusCode;

    public FaceTecKnownException(String message, String errorValue) {
        super(message);
        LandingUtils.checkParameterNotNull(message, "message");
        LandingUtils.checkParameterNotNull(errorValue, "errorValue");
        this.errorValue = errorValue;
        this.screen = "AbstractLivenessActivity";
        this.statusCode = 400;
    }

    public String getErrorValue() {
        return this.errorValue;
    }

    public String getScreen() {
        return this.screen;
    }

    /**
     * Returns this class's own int field, boxed, rather than the Integer field held by
     * BioException.
     */
    public Integer getStatusCode() {
        return this.statusCode;
    }
}
