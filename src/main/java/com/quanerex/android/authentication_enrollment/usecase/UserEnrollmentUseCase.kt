package com.quanerex.android.authentication_enrollment.usecase

import com.quanerex.android.authentication_enrollment.data.EnrollmentFeatureFlagChecker
import com.quanerex.android.authentication_enrollment.data.model.builder.EnrollmentSessionBuilder
import com.quanerex.android.authentication_enrollment.data.repository.EnrollmentRepository
import com.quanerex.android.authentication_enrollment.domain.error.EnrollmentError
import com.quanerex.android.authentication_enrollment.domain.error.EnrollmentFailureType
import com.quanerex.android.authentication_enrollment.domain.results.EnrollmentResult
import com.quanerex.android.authentication_enrollment.tracking.EnrollmentTracker
import com.quanerex.android.authentication_enrollment.usecase.strategy.EnrollmentStrategy
import com.quanerex.android.authentication_enrollment.usecase.strategy.UserEnrollmentSaveStrategy
import com.quanerex.android.authentication_enrollment.usecase.strategy.UserEnrollmentUpdateStrategy

/*
 * Implements the main enrollment algorithm and its variations.
 *
 * Exceptions are taken care of internally and returned through [EnrollmentResult].
 */
internal class UserEnrollmentUseCase(
    private var service: EnrollmentRepository
) {

    private var repository = EnrollmentFeatureFlagChecker()

    /**
     * Both strategies receive this same tracker instance.
     */
    private var tracker: EnrollmentTracker = EnrollmentTracker()

    /*
     * Default strategy, used when the service gives no information about pending enrollments.
     */
    private val defaultStrategy: UserEnrollmentSaveStrategy = UserEnrollmentSaveStrategy(service, tracker)

    /*
     * Update strategy, used when the service states that there are pending enrollments.
     */
    private val igniteStrategy: UserEnrollmentUpdateStrategy = UserEnrollmentUpdateStrategy(service, tracker)

    /*
     * Runs the enrollment with the matching strategy once the feature is enabled
     * and the device keys are generated; errors are returned as failures.
     */
    internal suspend fun execute(
        keysInitializer: CryptoKeysInitializer,
        enrollmentSessionBuilder: EnrollmentSessionBuilder,
    ): EnrollmentResult = try {
        // The strategy is chosen before the session is built and before the feature check. A false
        // result therefore fails without building a session.
        val hasEnrollmentsEnabledOnIgnite: Boolean? = service.r()
        val strategy: EnrollmentStrategy = when (hasEnrollmentsEnabledOnIgnite) {
            null -> defaultStrategy
            true -> igniteStrategy
            false -> {
                val queryError = IllegalStateException(
                    "Unable to enroll: the user has no pending enrollments."
                )

                // This exception is caught below and returned as a DEFAULT failure carrying this
                // message.
                throw queryError
            }
        }
        val session = enrollmentSessionBuilder.build()

        // Keys are generated only when the feature is enabled and before the strategy runs.
        // ensureKeysGenerated reports no outcome, so the strategy runs even if key generation
        // failed.
        if (repository.isEnrollmentDevicesEnabled(session)) {
            keysInitializer.ensureKeysGenerated()
            strategy.execute(session)
        } else {
            EnrollmentError(
                message = "Enrollment Devices is not available on Ignite.",
                type = EnrollmentFailureType.FEATURE_DISABLED
            ).toFailure()
        }
    } catch (error: Exception) {
        // This catch covers errors from r(), build(), key generation and the strategy. Coroutine
        // CancellationException is also an Exception, so it is returned as a failure here instead
        // of propagating.
        EnrollmentError(
            message = error.message ?: "Internal error: unable to perform enrollment",
            type = EnrollmentFailureType.DEFAULT
        ).toFailure()
    }
}
