/*
 * An IVException for a check-step business failure, built the same way as
 * GetCheckStepApiResultException. The caller supplies the message, the error value and the status
 * code, and the screen is fixed to "check_step_activity".
 */
package com.quanerex.android.remedies.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class GetCheckStepBusinessException extends IVException {
    private final String errorValue;
    private final int statusCode;
    private final String screen;

    public GetCheckStepBusinessException(String message, String errorValue, int statusCode) {
        super(message);
        LandingUtils.checkParameterNotNull(message, "message");
        LandingUtils.checkParameterNotNull(errorValue, "errorValue");
        this.errorValue = errorValue;
        this.statusCode = statusCode;
        this.screen = "check_step_activity";
    }

    @Override
    public String getErrorValue() {
        return this.errorValue;
    }

    @Override
    public String getScreen() {
        return this.screen;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    @Override
    public Integer getStatusCode() {
        return Integer.valueOf(this.statusCode);
    }
}
