/*
 * Module install exception for an invalid request; its message must be non-null, checked by the
 * superclasses and again here.
 */
package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Denotes that the module request was invalid.
 */
public final class InvalidRequestException extends ModuleInstallException {

    public InvalidRequestException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
