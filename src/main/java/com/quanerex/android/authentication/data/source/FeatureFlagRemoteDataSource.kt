package com.quanerex.android.authentication.data.source

import com.quanerex.android.authentication.logout.infrastructure.networking.FeatureFlagServiceProvider
import com.quanerex.android.authentication.data.model.FeatureFlagFeatureEnabledResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.Response as q0
/**
 * Remote data source for feature flag queries.
 *
 * Responsibilities:
 * - Handle backend communication for feature flags
 * - Try authenticated call first if access token exists
 * - Fallback to public endpoint if authenticated call is null or no token
 */
internal class FeatureFlagRemoteDataSource(
    private val serviceProvider: FeatureFlagServiceProvider
) {

    /**
     * Checks if a feature flag is active.
     *
     * @param featureName Name of the feature to query
     * @param accessToken Optional access token for authenticated calls
     * @return the service response
     */
    suspend fun isFeatureEnabled(featureName: String, accessToken: String?): q0<FeatureFlagFeatureEnabledResponse> = when {
        // Try authenticated call if token exists
        accessToken != null -> {
            // Builds the Authorization header value, e.g. token "abc" becomes "Bearer abc".
            val token = "Bearer " + accessToken
            // A null result from the authenticated call falls back to the public endpoint, so a
            // caller with a token still gets a response.
            suspendCoroutineUninterceptedOrReturn { serviceProvider.getFeatureFlagService().getFeatureFlagWithAuthorization(featureName, token, it) }
                ?: suspendCoroutineUninterceptedOrReturn { serviceProvider.getFeatureFlagService().getFeatureFlag(featureName, it) }
        }
        // No token: use public endpoint
        else -> suspendCoroutineUninterceptedOrReturn { serviceProvider.getFeatureFlagService().getFeatureFlag(featureName, it) }
    }
}
