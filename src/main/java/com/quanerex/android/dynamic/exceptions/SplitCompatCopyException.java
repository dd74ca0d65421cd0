package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Exception class to handle a split compat copy error.
 */
public final class SplitCompatCopyException extends ModuleInstallException {

    /**
     * A subtype of ModuleInstallException; the message goes to super before the check.
     */
    public SplitCompatCopyException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
