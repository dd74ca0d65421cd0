package com.quanerex.android.security.native_reauth.data.service

import com.quanerex.android.authentication.annotation.RuntimeMarker
import com.quanerex.android.security.native_reauth.domain.ReauthenticationContext
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Remote calls used to reauthenticate an operation.
 */
interface ReauthApi {

    /**
     * operationId fills the {operation_id} path segment, and the body carries the whole
     * ReauthenticationContext; the result is the Retrofit Response.
     */
    @POST("mobile_reauth/operation/{operation_id}/verify")
    @RuntimeMarker
    suspend fun verifyOperation(
        @Header("X-API-REAUTH-VERSION") version: String,
        @Header("X-REAUTH-ATTESTATION-TOKEN") attestationToken: String?,
        @Path("operation_id") operationId: String,
        @Body reauthenticationContext: ReauthenticationContext
    ): Response<Any>
}
