package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Abstract class to represent a Google play services Play Core tasks errors.
 */
public abstract class PlayCoreException extends Throwable {
    /**
     * Root of the module errors; extends Throwable directly rather than Exception.
     */
    public PlayCoreException(String exceptionMessage) {
        super(exceptionMessage);
        LandingUtils.checkParameterNotNull(exceptionMessage, "exceptionMessage");
    }
}
