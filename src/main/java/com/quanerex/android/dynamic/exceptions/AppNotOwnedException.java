package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Denotes that the requested module can not be installed because the app is not owned by the user.
 */
public final class AppNotOwnedException extends ModuleInstallException {

    /**
     * A subtype of ModuleInstallException, so handlers for that base class also catch this case.
     */
    public AppNotOwnedException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
