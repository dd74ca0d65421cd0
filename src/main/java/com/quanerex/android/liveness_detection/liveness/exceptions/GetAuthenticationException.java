/*
 * Error whose status code is always 403. Unlike the other per-call exceptions, it takes no status
 * code argument. It stores the API call, fixes the screen to AbstractLivenessActivity and picks an
 * authentication error code by call. Unrecognizable calls reuse the initialization code, and
 * customization and validation each have their own code.
 */
package com.quanerex.android.liveness_detection.liveness.exceptions;

import com.quanerex.android.liveness_detection.liveness.enums.ApiCall;
import com.quanerex.android.liveness_detection.liveness.enums.ErrorUXCode;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.NoWhenBranchMatchedException;

public final class GetAuthenticationException extends BioException {
    private final String screen;
    private final String errorValue;
    private final int statusCode;
    private final ApiCall identifier;

    public GetAuthenticationException(String message, ApiCall identifier) {
        super(message);
        LandingUtils.checkParameterNotNull(message, "message");
        LandingUtils.checkParameterNotNull(identifier, "identifier");
        // identifier is set ahead of the switch, which reads it through getIdentifier. If the
        // field were still null at that point, the switch would throw NullPointerException.
        this.identifier = identifier;
        this.statusCode = 403;
        this.screen = "AbstractLivenessActivity";

        String value;
        switch (getIdentifier()) {
            case LIVENESS_INITIALIZATION:
            case LIVENESS_UNRECOGNIZABLE:
                value = ErrorUXCode.INITIALIZATION_AUTHENTICATION_ERROR_CODE.getValue();
                break;
            case LIVENESS_CUSTOMIZATION_CONTENT:
                value = ErrorUXCode.CUSTOMIZATION_AUTHENTICATION_ERROR_CODE.getValue();
                break;
            case LIVENESS_VALIDATION_CONTENT:
                value = ErrorUXCode.VALIDATION_AUTHENTICATION_ERROR_CODE.getValue();
                break;
            // The current four constants all have cases above. A constant later added to ApiCall
            // but not handled here makes construction throw NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }

        this.errorValue = value;
    }

    public String getErrorValue() {
        return this.errorValue;
    }

    public ApiCall getIdentifier() {
        return this.identifier;
    }

    public String getScreen() {
        return this.screen;
    }

    public Integer getStatusCode() {
        return this.statusCode;
    }
}
