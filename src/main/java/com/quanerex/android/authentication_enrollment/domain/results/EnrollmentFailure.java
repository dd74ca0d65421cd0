/*
 * Wraps an EnrollmentError as the failing branch of EnrollmentResult, with equality based on the
 * error.
 */
package com.quanerex.android.authentication_enrollment.domain.results;

import com.quanerex.android.authentication_enrollment.domain.error.EnrollmentError;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class EnrollmentFailure extends EnrollmentResult {
    public final EnrollmentError error;

    public EnrollmentFailure(EnrollmentError error) {
        super();
        LandingUtils.checkParameterNotNull(error, "error");
        this.error = error;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EnrollmentFailure)) {
            return false;
        }
        EnrollmentFailure other = (EnrollmentFailure) o;
        if (!LandingUtils.equalsNullSafe(error, other.error)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the error alone, which matches equals comparing only the error, so equal failures
     * share a hash code.
     */
    @Override
    public final int hashCode() {
        return error.hashCode();
    }

    @Override
    public String toString() {
        // Renders as Failure(error=...) using the error's own toString.
        return "Failure(error=" + error + ")";
    }
}
