/*
 * Checked exception wrapping a cause; a null cause is rejected after super().
 */
package com.tortadex.android.poe.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class UnknownException extends Exception {
    public UnknownException(Throwable cause) {
        super(cause);
        LandingUtils.checkNotNullParameter(cause, "cause");
    }
}
