package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Denotes that there is not enough storage on the device for the request to succeed.
 */
public final class InsufficientStorageException extends ModuleInstallException {

    /**
     * Caught by ModuleInstallException handlers; the message is handed to super before the check.
     */
    public InsufficientStorageException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
