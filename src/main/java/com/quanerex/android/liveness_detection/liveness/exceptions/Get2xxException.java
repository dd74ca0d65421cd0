/*
 * Error that stores a caller-given status code and API call, fixes the screen to
 * AbstractLivenessActivity and derives its error code from the call. Initialization and
 * unrecognizable calls share one OK code, while customization and validation each have their own.
 * The status code is stored as given, and nothing here checks its range.
 */
package com.quanerex.android.liveness_detection.liveness.exceptions;

import com.quanerex.android.liveness_detection.liveness.enums.ApiCall;
import com.quanerex.android.liveness_detection.liveness.enums.ErrorUXCode;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.NoWhenBranchMatchedException;

public final class Get2xxException extends BioException {
    private final String screen;
    private final String errorValue;
    private final int statusCode;
    private final ApiCall identifier;

    public Get2xxException(String message, int statusCode, ApiCall identifier) {
        super(message);
        LandingUtils.checkParameterNotNull(message, "message");
        LandingUtils.checkParameterNotNull(identifier, "identifier");
        // Assigned before the switch, which reads it through getIdentifier. If this assignment
        // moved below the switch, the field would still be null and switching on it throws
        // NullPointerException.
        this.statusCode = statusCode;
        this.identifier = identifier;
        this.screen = "AbstractLivenessActivity";

        String value;
        switch (getIdentifier()) {
            case LIVENESS_INITIALIZATION:
            case LIVENESS_UNRECOGNIZABLE:
                value = ErrorUXCode.INITIALIZATION_OK_ERROR_CODE.getValue();
                break;
            case LIVENESS_CUSTOMIZATION_CONTENT:
                value = ErrorUXCode.CUSTOMIZATION_OK_ERROR_CODE.getValue();
                break;
            case LIVENESS_VALIDATION_CONTENT:
                value = ErrorUXCode.VALIDATION_OK_ERROR_CODE.getValue();
                break;
            // Not reached with the four current ApiCall constants. A constant added to ApiCall
            // without a case here makes construction throw NoWhenBranchMatchedException.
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
