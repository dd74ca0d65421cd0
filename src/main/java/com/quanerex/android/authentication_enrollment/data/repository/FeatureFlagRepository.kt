/*
 * Asks the flag service whether a named feature is on for a session, and treats any unsuccessful
 * or empty reply as off.
 */
package com.quanerex.android.authentication_enrollment.data.repository

import com.quanerex.android.authentication_enrollment.data.model.EnrollmentSession
import com.quanerex.android.authentication_enrollment.data.model.FeatureFlagFeatureEnabledResponse
import com.quanerex.android.authentication_enrollment.networking.EnrollmentServiceProvider

internal class FeatureFlagRepository(
    private val serviceFactory: EnrollmentServiceProvider
) {

    internal suspend fun isFeatureEnabled(flag: String, session: EnrollmentSession): FeatureFlagFeatureEnabledResponse {
        val authorization = "Bearer " + session.accessToken
        val response = serviceFactory.produceService()
            .fetchFeatureFlag(flag, authorization)

        // A non-2xx status, a null response or a null body all give
        // FeatureFlagFeatureEnabledResponse(flag, false), but exceptions from the call are not
        // caught here.
        return response?.takeIf { it.isSuccessful }?.body()
            ?: FeatureFlagFeatureEnabledResponse(flag, false)
    }
}
