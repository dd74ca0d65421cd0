/*
 * Checked exception for a failed navigation; the message must be non-null.
 */
package com.quanerex.android.mlwebkit.core.navigation;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class InvalidNavigationException extends Exception {
    public InvalidNavigationException(final String message) {
        super(message);
        LandingUtils.checkParameterNotNull(message, "message");
    }
}
