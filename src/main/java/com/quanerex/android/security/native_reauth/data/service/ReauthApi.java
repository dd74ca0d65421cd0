/*
 * Declares the single remote call of this flow as a Retrofit interface; the service providers
 * obtain implementations through builder.create(ReauthApi.class).
 */
package com.quanerex.android.security.native_reauth.data.service;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.security.native_reauth.domain.ReauthenticationContext;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface ReauthApi {

    /**
     * operationId fills {operation_id}, the two headers carry the version and attestation token,
     * and the context becomes the request body; the trailing Continuation is Kotlin's suspend
     * form, resumed with the whole Response.
     */
    @POST("mobile_reauth/operation/{operation_id}/verify")
    @RuntimeMarker
    Object verifyOperation(
            @Header("X-API-REAUTH-VERSION") String version,
            @Header("X-REAUTH-ATTESTATION-TOKEN") String attestationToken,
            @Path("operation_id") String operationId,
            @Body ReauthenticationContext reauthenticationContext,
            Continuation<? super Response<Object>> continuation
    );
}
