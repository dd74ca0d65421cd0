/*
 * Module install exception for a network error; its message must be non-null, checked by the
 * superclasses and again here.
 */
package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Denotes a network error.
 */
public final class NetworkException extends ModuleInstallException {

    public NetworkException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
