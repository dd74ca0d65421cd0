/*
 * An IVException in which only the message varies. The status is always 230, the error value is
 * that of CHECK_STEP_BACKEND_API_CALL_ERROR ("15"), and the screen is "check_step_activity".
 */
package com.quanerex.android.remedies.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.enums.ErrorUXCode;

public final class GetCheckStepBackendApiCallErrorException extends IVException {
    /**
     * A constant for every instance; no constructor sets it.
     */
    private final int statusCode = 230;
    private final String errorValue;
    private final String screen;

    public GetCheckStepBackendApiCallErrorException(String message) {
        super(message);
        LandingUtils.checkParameterNotNull(message, "message");
        this.errorValue = ErrorUXCode.CHECK_STEP_BACKEND_API_CALL_ERROR.getValue();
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

    @Override
    public Integer getStatusCode() {
        return Integer.valueOf(this.statusCode);
    }
}
