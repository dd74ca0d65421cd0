/*
 * Retrofit endpoint that reads one feature flag. The flag id is the whole relative path, and the
 * token is sent unchanged as Authorization, so callers add "Bearer " themselves.
 */
package com.quanerex.android.authentication_enrollment.data.service

import com.quanerex.android.authentication_enrollment.data.model.FeatureFlagFeatureEnabledResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

internal interface FeatureFlagService {

    @GET("{flag_id}")
    suspend fun fetchFeatureFlag(
        @Path("flag_id") feature: String,
        @Header("Authorization") token: String
    ): Response<FeatureFlagFeatureEnabledResponse>

}
