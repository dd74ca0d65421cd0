/*
 * Value object for a failed fetch of one named resource, pairing the name with the Throwable that
 * ended it. Equality and hashing both use the name and the cause, so two failures match only when
 * both fields are equal.
 */
package com.quanerex.android.on.demand.resources.core.ktx;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class FailureResult extends ResourceResult {
    public final String resourceName;
    public final Throwable cause;

    /**
     * Both arguments go through checkParameterNotNull before being stored, so hashCode can call
     * hashCode on each field directly.
     */
    public FailureResult(final String resourceName, final Throwable cause) {
        LandingUtils.checkParameterNotNull(resourceName, "resourceName");
        LandingUtils.checkParameterNotNull(cause, "cause");
        this.resourceName = resourceName;
        this.cause = cause;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FailureResult)) return false;
        final FailureResult failureResult = (FailureResult) obj;
        if (!LandingUtils.equalsNullSafe(this.resourceName, failureResult.resourceName)) return false;
        if (!LandingUtils.equalsNullSafe(this.cause, failureResult.cause)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // For a name of "a" (hash 97) the result is 97 * 31 = 3007 plus the cause's hash; int
        // overflow simply wraps.
        int result = this.resourceName.hashCode();
        result = result * 31 + this.cause.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Failure(resourceName=" + this.resourceName + ", cause=" + this.cause + ")";
    }
}
