/*
 * Error that keeps the given status code and API call, fixes the screen to
 * AbstractLivenessActivity and maps the call to a generic-failure error code.
 * LIVENESS_UNRECOGNIZABLE shares the initialization code, while customization and validation each
 * use their own. The status code passes through unchanged and is not checked against any range.
 */
package com.quanerex.android.liveness_detection.liveness.exceptions;

import com.quanerex.android.liveness_detection.liveness.enums.ApiCall;
import com.quanerex.android.liveness_detection.liveness.enums.ErrorUXCode;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.NoWhenBranchMatchedException;

public final class GetGenericException extends BioException {
    private final String screen;
    private final String errorValue;
    private final int statusCode;
    private final ApiCall identifier;

    public GetGenericException(String message, int statusCode, ApiCall identifier) {
        super(message);
        LandingUtils.checkParameterNotNull(message, "message");
        LandingUtils.checkParameterNotNull(identifier, "identifier");
        // Both fields are assigned before the switch reads identifier through getIdentifier. Left
        // null, it would make the enum switch throw NullPointerException.
        this.statusCode = statusCode;
        this.identifier = identifier;
        this.screen = "AbstractLivenessActivity";

        String value;
        switch (getIdentifier()) {
            case LIVENESS_INITIALIZATION:
            case LIVENESS_UNRECOGNIZABLE:
                value = ErrorUXCode.INITIALIZATION_GENERIC_FAILURE.getValue();
                break;
            case LIVENESS_CUSTOMIZATION_CONTENT:
                value = ErrorUXCode.CUSTOMIZATION_GENERIC_FAILURE.getValue();
                break;
            case LIVENESS_VALIDATION_CONTENT:
                value = ErrorUXCode.VALIDATION_GENERIC_FAILURE.getValue();
                break;
            // No current constant reaches this branch. An ApiCall constant added without a case
            // here makes construction throw NoWhenBranchMatchedException.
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
