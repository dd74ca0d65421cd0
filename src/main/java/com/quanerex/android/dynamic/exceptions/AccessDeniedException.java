package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Denotes that access was denied for the module install request.
 */
public final class AccessDeniedException extends ModuleInstallException {

    /**
     * Caught by handlers for ModuleInstallException or PlayCoreException; the message reaches
     * super before this check.
     */
    public AccessDeniedException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
