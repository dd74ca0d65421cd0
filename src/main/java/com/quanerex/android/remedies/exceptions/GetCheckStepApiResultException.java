/*
 * An IVException for a failed check-step API result. The caller chooses the error value and the
 * status code, and the screen is always "check_step_activity". Both string arguments are checked
 * for null before they are stored.
 */
package com.quanerex.android.remedies.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class GetCheckStepApiResultException extends IVException {
    private final String errorValue;
    private final int statusCode;
    private final String screen;

    public GetCheckStepApiResultException(String message, String errorValue, int statusCode) {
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
     * Boxes the primitive field, so this never returns null even though the abstract method's
     * return type is Integer.
     */
    @Override
    public Integer getStatusCode() {
        return Integer.valueOf(this.statusCode);
    }
}
