package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Denotes that the request for installing a module has failed because the
 * relevant service has died.
 */
public final class ServiceDiedException extends ModuleInstallException {

    /**
     * A subtype of ModuleInstallException; the message is handed to super before the check.
     */
    public ServiceDiedException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
