package com.quanerex.android.dynamic.exceptions;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Denotes an internal error in Google Play services, keeping the original exception.
 */
public final class PlayCoreInternalError extends PlayCoreException {
    private final Exception exception;

    /**
     * The message is fixed; the cause is kept in a field, not passed to super as the Throwable
     * cause.
     */
    public PlayCoreInternalError(Exception exception) {
        super("Internal error in google play service");
        LandingUtils.checkParameterNotNull(exception, "exception");
        this.exception = exception;
    }

}
