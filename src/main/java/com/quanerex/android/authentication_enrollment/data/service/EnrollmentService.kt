/*
 * Declares Retrofit endpoints for enrollment: a header-less fetch of the key-set public key, a
 * POST to save the enrollment public key and a PUT to update it. Both writes take bearer token,
 * signature and user id headers and return Response<Void>, so only their status code carries a
 * result.
 */
package com.quanerex.android.authentication_enrollment.data.service

import com.quanerex.android.authentication_enrollment.data.model.EnrollmentGetPublicKeyResponse
import com.quanerex.android.authentication_enrollment.data.model.EnrollmentSavePublicKeyBody
import com.quanerex.android.authentication_enrollment.data.model.EnrollmentUpdatePublicKeyBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

internal interface EnrollmentService {

    /**
     * Returns the body itself, so Retrofit throws on a non-2xx status.
     */
    @GET("key-set/public-key")
    suspend fun getPublicKey(): EnrollmentGetPublicKeyResponse

    @POST("enrollment/public-key")
    suspend fun savePublicKey(
        @Header("authorization") bearerToken: String,
        @Header("Signature") signature: String,
        @Header("user-id") userId: String,
        @Body body: EnrollmentSavePublicKeyBody,
    ): Response<Void>

    @PUT("enrollment/public-key")
    suspend fun updatePublicKey(
        @Header("authorization") bearerToken: String,
        @Header("Signature") signature: String,
        @Header("user-id") userId: String,
        @Body body: EnrollmentUpdatePublicKeyBody,
    ): Response<Void>
}
