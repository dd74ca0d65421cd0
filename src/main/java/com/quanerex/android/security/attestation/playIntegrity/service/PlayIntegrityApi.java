/*
 * Declares the Retrofit endpoints for the attestation backend as suspend functions; the trailing
 * Continuation parameter is what marks each one as suspending. Each endpoint posts its request
 * object as the body, encoded by the configured converter. The paths have no leading slash, so
 * they resolve relative to the base URL.
 */
package com.quanerex.android.security.attestation.playIntegrity.service;

import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyRequest;
import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyResponse;
import com.quanerex.android.security.attestation.playIntegrity.model.AssociateTokenRequest;
import com.quanerex.android.security.attestation.playIntegrity.model.AssociateTokenResponse;
import com.quanerex.android.security.attestation.playIntegrity.model.AttestTokenRequest;
import com.quanerex.android.security.attestation.playIntegrity.model.TokenCreatedResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;
import retrofit2.Response;

public interface PlayIntegrityApi {
    /**
     * Fetches a public key for the given request.
     */
    @POST("android/encryption/public_key")
    Object requestPublicKey(@retrofit2.http.Body PublicKeyRequest publicKeyRequest, Continuation<? super PublicKeyResponse> continuation);

    /**
     * Submits a token for attestation and returns the decoded created-token body. A non-2xx reply
     * makes the call throw.
     */
    @POST("v3/android/attest_token")
    Object attestToken(@retrofit2.http.Body AttestTokenRequest attestTokenRequest, Continuation<? super TokenCreatedResponse> continuation);

    /**
     * Returning Response lets the caller read the status and headers, and a non-2xx reply comes
     * back as a Response instead of throwing.
     */
    @POST("v3/android/attest_token/link")
    Object associateToken(@retrofit2.http.Body AssociateTokenRequest associateTokenRequest, Continuation<? super Response<AssociateTokenResponse>> continuation);
}
