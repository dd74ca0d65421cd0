/*
 * Result variant that holds the Throwable a module operation failed with, and compares equal by
 * that Throwable.
 */
package com.quanerex.android.dynamic.models;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Failure representation class.
 */
public final class Failure extends ModuleResult {

    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failure)) {
            return false;
        }
        // Two Failures with null exceptions are equal; otherwise the exceptions' own equals
        // decides, which for Throwable is identity unless overridden.
        if (!LandingUtils.equalsNullSafe(exception, ((Failure) obj).exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null maps to 0, matching equals, which treats two null exceptions as equal.
        return exception == null ? 0 : exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(exception=" + exception + ')';
    }
}
