package com.quanerex.android.security.attestation.playIntegrity.service;

import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyRequest;
import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyResponse;
import com.quanerex.android.security.attestation.playIntegrity.model.AssociateTokenRequest;
import com.quanerex.android.security.attestation.playIntegrity.model.AssociateTokenResponse;
import com.quanerex.android.security.attestation.playIntegrity.model.AttestTokenRequest;
import com.quanerex.android.security.attestation.playIntegrity.model.TokenCreatedResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.o;
import retrofit2.q0;

/**
 * Each method is a Kotlin suspend call, which is why it takes a trailing Continuation. The paths
 * have no leading slash, so they resolve relative to the Retrofit base URL.
 */
public interface PlayIntegrityApi {
    @o("android/encryption/public_key")
    Object requestPublicKey(@retrofit2.http.a PublicKeyRequest publicKeyRequest, Continuation<? super PublicKeyResponse> continuation);

    @o("v3/android/attest_token")
    Object attestToken(@retrofit2.http.a AttestTokenRequest attestTokenRequest, Continuation<? super TokenCreatedResponse> continuation);

    /**
     * Only this call yields q0<AssociateTokenResponse> and not the bare body type.
     */
    @o("v3/android/attest_token/link")
    Object associateToken(@retrofit2.http.a AssociateTokenRequest associateTokenRequest, Continuation<? super q0<AssociateTokenResponse>> continuation);
}
