/*
 * Lists the three categories an EnrollmentError can carry as its type.
 */
package com.quanerex.android.authentication_enrollment.domain.error

enum class EnrollmentFailureType {
    FEATURE_DISABLED,
    ENROLL_SERVICE,
    DEFAULT,
    ;
}
