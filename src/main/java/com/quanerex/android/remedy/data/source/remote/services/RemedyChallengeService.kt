/*
 * Declares challenge endpoints keyed by a remedy user identifier in the URL path rather than by an
 * initiative header. The same path serves both the GET that fetches a challenge and the POSTs that
 * submit answers. Validation is posted to a separate path and carries only the body.
 */
package com.quanerex.android.remedy.data.source.remote.services

import com.quanerex.android.authentication.annotation.RuntimeMarker
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.dtos.bodies.ChallengeMultipleBody
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.dtos.responses.ValidationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RemedyChallengeService {

    @RuntimeMarker
    @GET("challenges/{remedyUser}")
    suspend fun getChallenge(
        @Path("remedyUser") remedyUser: String
    ): ChallengeResponse

    /**
     * This call and submitChallenge share the same path and differ only in whether the body holds
     * several answers (ChallengeMultipleBody) or one (ChallengeBody).
     */
    @RuntimeMarker
    @POST("challenges/{remedyUser}")
    suspend fun submitChallengeMultiple(
        @Path("remedyUser") remedyUser: String,
        @Body response: ChallengeMultipleBody?
    ): ChallengeResponse


    @RuntimeMarker
    @POST("challenges/{remedyUser}")
    suspend fun submitChallenge(
        @Path("remedyUser") remedyUser: String,
        @Body response: ChallengeBody?
    ): ChallengeResponse

    @RuntimeMarker
    @POST("challenge/validation")
    suspend fun postChallengeValidation(
        @Body validation: ChallengeBody?
    ): ValidationResponse

}
