/*
 * Immutable error record built from a PVValidationCodeData. It copies verificationId into
 * componentId, phoneNumber into action, callbackUrl into message and codeLength into code.
 */
package com.quanerex.android.remedy.unified_onboarding.validations;

import com.quanerex.android.authchallenges.phonevalidation.data.model.PVValidationCodeData;

/**
 * The error of a validation.
 */
public final class ComponentError {

    public final String componentId;

    public final String action;

    public final String message;

    public final int code;

    public ComponentError(PVValidationCodeData validation) {
        componentId = validation.verificationId;
        action = validation.phoneNumber;
        message = validation.callbackUrl;
        code = validation.codeLength;
    }
}
