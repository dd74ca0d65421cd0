package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Exception class to handle a split compat verification error.
 */
public final class SplitCompatVerificationException extends ModuleInstallException {

    /**
     * A subtype of ModuleInstallException; the message is handed up before the null check.
     */
    public SplitCompatVerificationException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
