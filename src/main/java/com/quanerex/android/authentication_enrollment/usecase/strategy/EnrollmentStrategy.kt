package com.quanerex.android.authentication_enrollment.usecase.strategy

import com.quanerex.android.authentication_enrollment.data.model.EnrollmentSession
import com.quanerex.android.authentication_enrollment.domain.results.EnrollmentResult

/**
 * Kotlin suspend shape: the continuation receives the result, or execute returns the suspension
 * marker.
 */
interface EnrollmentStrategy {
    suspend fun execute(session: EnrollmentSession): EnrollmentResult
}
