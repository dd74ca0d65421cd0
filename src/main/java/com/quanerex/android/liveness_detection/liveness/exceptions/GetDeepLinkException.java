/*
 * Error tied to a screen the caller names rather than to an API call, so it carries no ApiCall.
 * Its status code is fixed at 500 and its error code at the GENERIC_CUSTOM_ERROR_CODE value.
 */
package com.quanerex.android.liveness_detection.liveness.exceptions;

import com.quanerex.android.liveness_detection.liveness.enums.ErrorUXCode;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class GetDeepLinkException extends BioException {
    private final String screen;
    private final String errorValue;
    private final int statusCode;

    public GetDeepLinkException(String message, String screen) {
        super(message);
        LandingUtils.checkParameterNotNull(message, "message");
        LandingUtils.checkParameterNotNull(screen, "screen");
        this.screen = screen;
        this.statusCode = 500;
        this.errorValue = ErrorUXCode.GENERIC_CUSTOM_ERROR_CODE.getValue();
    }

    public String getErrorValue() {
        return this.errorValue;
    }

    public String getScreen() {
        return this.screen;
    }

    public Integer getStatusCode() {
        return this.statusCode;
    }
}
