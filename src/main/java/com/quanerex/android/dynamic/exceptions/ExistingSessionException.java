package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Denotes that the request for installing a module is denied because
 * there is already an ongoing session.
 */
public final class ExistingSessionException extends ModuleInstallException {

    /**
     * Caught by ModuleInstallException handlers; the message reaches super before this null check
     * runs.
     */
    public ExistingSessionException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
