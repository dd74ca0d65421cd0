package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Denotes that the Google Play Store application could not be found on the device.
 */
public final class PlayStoreNotFoundException extends ModuleInstallException {

    /**
     * Caught by ModuleInstallException handlers; the message reaches super before this null check.
     */
    public PlayStoreNotFoundException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
