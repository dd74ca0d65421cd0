/*
 * Exception for missing step-view content that keeps the caller's message and screen, and reports
 * an error code and a status code that never vary with input.
 */
package com.quanerex.android.liveness_detection.liveness.exceptions;

import com.quanerex.android.liveness_detection.liveness.enums.ErrorUXCode;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class GetStepViewModelException extends BioException {
    private final String errorValue;
    private final String screen;
    private final int statusCode;

    public GetStepViewModelException(String message, String screen) {
        super(message);
        LandingUtils.checkParameterNotNull(message, "message");
        LandingUtils.checkParameterNotNull(screen, "screen");
        this.screen = screen;
        // The error code does not depend on the message.
        errorValue = ErrorUXCode.NULL_STEP_VIEW_CONTENT_CUSTOM_ERROR_CODE.getValue();
        // Always 500; getStatusCode boxes it into an Integer to match the overridden signature.
        statusCode = 500;
    }

    @Override
    public String getErrorValue() {
        return errorValue;
    }

    @Override
    public String getScreen() {
        return screen;
    }

    @Override
    public Integer getStatusCode(){
        return statusCode;
    }
}
