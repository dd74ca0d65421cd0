/*
 * Declares the Retrofit endpoints for challenges: fetching, creating, validating, and loading the
 * landing and congrats screens. Retrofit builds the implementation, and each suspend function
 * performs one HTTP call and parses the response DTO. Every call sends the initiative id as the
 * X-KYC-Initiative-ID header, and Retrofit omits that header when the value is null. Apart from
 * validation, every call also forwards a caller-supplied query map.
 */
package com.quanerex.android.remedy.data.source.remote.services

import com.quanerex.android.authentication.annotation.RuntimeMarker
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.dtos.bodies.ChallengeMultipleBody
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.dtos.responses.CongratsResponse
import com.quanerex.android.remedy.dtos.responses.LandingResponse
import com.quanerex.android.remedy.dtos.responses.ValidationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ChallengeApiService {

    /**
     * The id argument is substituted into the URL path, so the challenge to validate is identified
     * by the path and not by the body.
     */
    @RuntimeMarker
    @POST("challenges/{id}/validate")
    suspend fun validateChallenge(
        @Header("X-KYC-Initiative-ID") initiativeId: String?,
        @Path("id") id: String,
        @Body validation: ChallengeBody?
    ): ValidationResponse

    @RuntimeMarker
    @GET("challenges")
    suspend fun getChallenges(
        @Header("X-KYC-Initiative-ID") initiativeId: String?,
        @QueryMap queries: Map<String, String>?
    ): ChallengeResponse

    @RuntimeMarker
    @GET("landing")
    suspend fun getLanding(
        @Header("X-KYC-Initiative-ID") initiativeId: String?,
        @QueryMap queries: Map<String, String>?
    ): LandingResponse


    /**
     * This call and createChallenge post to the same "challenges" path and differ only in the body
     * type: a ChallengeMultipleBody here and a single ChallengeBody there.
     */
    @RuntimeMarker
    @POST("challenges")
    suspend fun createChallenges(
        @Header("X-KYC-Initiative-ID") initiativeId: String?,
        @QueryMap queries: Map<String, String>?,
        @Body response: ChallengeMultipleBody?
    ): ChallengeResponse


    @RuntimeMarker
    @POST("challenges")
    suspend fun createChallenge(
        @Header("X-KYC-Initiative-ID") initiativeId: String?,
        @QueryMap queries: Map<String, String>?,
        @Body response: ChallengeBody?
    ): ChallengeResponse

    @RuntimeMarker
    @GET("congrats")
    suspend fun getCongrats(
        @Header("X-KYC-Initiative-ID") initiativeId: String?,
        @QueryMap queries: Map<String, String>?
    ): CongratsResponse

}
