/*
 * Module install exception for an internal error; its message must be non-null, checked by the
 * superclasses and again here.
 */
package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Denotes that an internal error has occurred.
 */
public final class InternalErrorException extends ModuleInstallException {

    public InternalErrorException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
