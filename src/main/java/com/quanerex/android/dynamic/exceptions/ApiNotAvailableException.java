package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Denotes that a method has been called which is not available on the
 * current user device.
 */
public final class ApiNotAvailableException extends ModuleInstallException {

    /**
     * Caught by ModuleInstallException handlers; the message is passed up before it is checked
     * here.
     */
    public ApiNotAvailableException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
