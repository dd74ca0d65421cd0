package com.quanerex.android.uicomponents.resourceprovider.builder;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * This Exception will be thrown when a Builder is trying to build an incorrect ResourceProvider.
 *
 */
public final class ExecuteBuilderException extends Exception {

    /**
     * Creates an ExecuteBuilder class
     * @param message The message to let the client know why the exception was thrown.
     */
    public ExecuteBuilderException(final String message) {
        super(message);
        // super runs first, so the null check on message happens after the exception is built.
        LandingUtils.checkParameterNotNull(message, "message");
    }
}
