/*
 * Base type for enrollment outcomes, extended by EnrollmentSuccess and EnrollmentFailure.
 */
package com.quanerex.android.authentication_enrollment.domain.results;

public abstract class EnrollmentResult {
    public EnrollmentResult() {}
}
