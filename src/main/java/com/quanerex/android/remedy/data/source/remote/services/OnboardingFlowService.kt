/*
 * Declares the Retrofit endpoints for the unified onboarding flow, plus the same challenge
 * validation call that ChallengeApiService declares. Only validation sends the initiative as a
 * header. The flow request puts the initiative in the URL path instead, and the challenge post
 * sends no initiative value at all.
 */
package com.quanerex.android.remedy.data.source.remote.services

import com.quanerex.android.authentication.annotation.RuntimeMarker
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.dtos.responses.ValidationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface OnboardingFlowService {

    @RuntimeMarker
    @POST("challenges/{id}/validate")
    suspend fun validateChallenge(
        @Header("X-KYC-Initiative-ID") initiativeId: String?,
        @Path("id") id: String,
        @Body validation: ChallengeBody?
    ): ValidationResponse

    /**
     * The initiative is part of the path, so it must be non-null and is not sent as a header.
     */
    @RuntimeMarker
    @GET("onboarding-unificado/flow/{initiative}")
    suspend fun getOnboardingFlow(
        @Path("initiative") initiative: String,
        @QueryMap queries: Map<String, String>?
    ): ChallengeResponse

    /**
     * The body is a plain String, not a DTO, so its wire form depends on the converter configured
     * on the Retrofit instance that builds this service.
     */
    @RuntimeMarker
    @POST("onboarding-unificado/challenge")
    suspend fun postOnboardingChallenge(
        @QueryMap queries: Map<String, String>?,
        @Body response: String
    ): ChallengeResponse

}
