/*
 * An exception that carries an EnrollmentFailureType beside its message, and toFailure passes this
 * instance to the EnrollmentFailure constructor to make a result value.
 */
package com.quanerex.android.authentication_enrollment.domain.error

import com.quanerex.android.authentication_enrollment.domain.results.EnrollmentFailure

class EnrollmentError(
    override val message: String,
    val type: EnrollmentFailureType,
) : RuntimeException(message) {
    
    /**
     * Wraps this error in an EnrollmentFailure.
     */
    internal fun toFailure() =
        this.run(::EnrollmentFailure)
    
}
