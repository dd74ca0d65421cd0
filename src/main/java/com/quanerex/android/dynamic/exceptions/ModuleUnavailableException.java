/*
 * Module install exception for an unavailable module; its message must be non-null, checked by the
 * superclasses and again here.
 */
package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Denotes that the requested module is unavailable.
 */
public final class ModuleUnavailableException extends ModuleInstallException {

    public ModuleUnavailableException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
