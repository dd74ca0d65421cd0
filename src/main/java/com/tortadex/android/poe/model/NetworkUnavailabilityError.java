/*
 * Checked exception wrapping a cause; a null cause is rejected by the check that runs after
 * super().
 */
package com.tortadex.android.poe.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class NetworkUnavailabilityError extends Exception {
    public NetworkUnavailabilityError(Throwable cause) {
        super(cause);
        LandingUtils.checkNotNullParameter(cause, "cause");
    }
}
