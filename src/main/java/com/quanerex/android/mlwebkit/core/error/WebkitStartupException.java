package com.quanerex.android.mlwebkit.core.error;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * A custom exception to throw, in case of Webkit Engine not successfully initialized
 *
 * @param errorMessage this parameter represents a detailed message associated with a particular exception
 */
public final class WebkitStartupException extends Exception {
    public WebkitStartupException(String errorMessage) {
        super(errorMessage);
        LandingUtils.checkParameterNotNull((Object) errorMessage, "errorMessage");
    }
}
