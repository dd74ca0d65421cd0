package com.quanerex.android.security.attestation.playIntegrity.service

import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyRequest
import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyResponse
import com.quanerex.android.security.attestation.playIntegrity.model.AssociateTokenRequest
import com.quanerex.android.security.attestation.playIntegrity.model.AssociateTokenResponse
import com.quanerex.android.security.attestation.playIntegrity.model.AttestTokenRequest
import com.quanerex.android.security.attestation.playIntegrity.model.TokenCreatedResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The device attestation endpoints that AccountRecoveryServices builds, as the suspend calls the
 * attestation actions make (the paths of PlayIntegrityApi, relative to the base URL).
 */
interface AttestationApiService {
    @POST("android/encryption/public_key")
    suspend fun requestPublicKey(@Body publicKeyRequest: PublicKeyRequest): PublicKeyResponse

    @POST("v3/android/attest_token")
    suspend fun attestToken(@Body attestTokenRequest: AttestTokenRequest): TokenCreatedResponse

    @POST("v3/android/attest_token/link")
    suspend fun associateToken(@Body associateTokenRequest: AssociateTokenRequest): Response<AssociateTokenResponse>
}
