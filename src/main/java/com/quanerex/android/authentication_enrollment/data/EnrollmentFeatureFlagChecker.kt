/*
 * Decides whether device enrollment is enabled by asking a feature-flag repository about one fixed
 * flag for the given session.
 */
package com.quanerex.android.authentication_enrollment.data

import com.quanerex.android.authentication_enrollment.data.model.EnrollmentSession
import com.quanerex.android.authentication_enrollment.data.repository.FeatureFlagRepository
import com.quanerex.android.authentication_enrollment.networking.EnrollmentServiceProvider

internal class EnrollmentFeatureFlagChecker {
    private val repository = FeatureFlagRepository(EnrollmentServiceProvider())

    internal suspend fun isEnrollmentDevicesEnabled(enrollmentSession: EnrollmentSession): Boolean {
        // Any exception from the lookup counts as the flag being off, so callers get false instead
        // of an error.
        return try {
            repository.isFeatureEnabled("is_enrollment_devices_enabled", enrollmentSession).status
        } catch (ex: Exception) {
            false
        }
    }
}
