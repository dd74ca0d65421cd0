/*
 * Error outcome carrying exactly one non-null LocationError. Equality and hashing depend only on
 * that enum constant.
 */
package com.tortadex.android.rtt.location;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LocationResultError extends LocationOutcome {
    public final LocationError error;

    /**
     * A null error is rejected here, so hashCode can use the field without a check.
     */
    public LocationResultError(LocationError locationError) {
        LandingUtils.checkParameterNotNull(locationError, "error");
        this.error = locationError;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationResultError)) {
            return false;
        }
        // Identity comparison works because each enum constant is a single instance.
        if (this.error != ((LocationResultError) obj).error) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Error(error=" + this.error + ")";
    }
}
