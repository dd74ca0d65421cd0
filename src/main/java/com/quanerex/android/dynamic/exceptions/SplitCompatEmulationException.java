package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Exception class to handle a split compat emulation error.
 */
public final class SplitCompatEmulationException extends ModuleInstallException {

    /**
     * Caught by ModuleInstallException handlers; the message is checked after super.
     */
    public SplitCompatEmulationException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
