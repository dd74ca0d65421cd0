package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Denotes that the user has tried to get the status of a session that does not exist.
 */
public final class SessionNotFoundException extends ModuleInstallException {

    /**
     * Caught by ModuleInstallException handlers; the message is passed to super before this check.
     */
    public SessionNotFoundException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
