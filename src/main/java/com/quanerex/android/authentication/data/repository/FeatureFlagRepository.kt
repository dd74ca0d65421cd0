/*
 * Wraps the remote feature-flag call so callers always receive a response object, even when the
 * HTTP call fails.
 */
package com.quanerex.android.authentication.data.repository

import com.quanerex.android.authentication.data.model.FeatureFlagFeatureEnabledResponse
import com.quanerex.android.authentication.data.source.FeatureFlagRemoteDataSource

internal class FeatureFlagRepository(private val remoteDataSource: FeatureFlagRemoteDataSource) {

    suspend fun isFeatureEnabled(
        feature: String,
        defaultStatus: Boolean,
        accessToken: String?
    ): FeatureFlagFeatureEnabledResponse {
        val response = remoteDataSource.isFeatureEnabled(feature, accessToken)
        // The body is used only if the call succeeded and the body is non-null; otherwise a
        // response echoing the feature with defaultStatus is built, so a 500 with defaultStatus
        // false gives status false.
        return response.body()?.takeIf { response.isSuccessful } ?: FeatureFlagFeatureEnabledResponse(feature, defaultStatus)
    }
}
