/*
 * Holds the successful outcome of an enrollment as an arbitrary object, which may be null,
 * compared by value.
 */
package com.quanerex.android.authentication_enrollment.domain.results;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class EnrollmentSuccess extends EnrollmentResult {
    public final Object result;

    @Override
    public String toString() {
        return unnamed.CameraOptionsHelper.concatStringObjectString("Success(result=", result, ")");
    }

    /**
     * The result is not checked, so a success may carry null.
     */
    public EnrollmentSuccess(Object result) {
        this.result = result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EnrollmentSuccess)) {
            return false;
        }
        EnrollmentSuccess other = (EnrollmentSuccess) o;
        if (!LandingUtils.equalsNullSafe(result, other.result)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null result hashes to 0 instead of being dereferenced; otherwise the result's own hash
        // is used.
        Object result = this.result;
        return result == null ? 0 : result.hashCode();
    }
}
