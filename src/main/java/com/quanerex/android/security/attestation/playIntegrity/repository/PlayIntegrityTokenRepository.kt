package com.quanerex.android.security.attestation.playIntegrity.repository

import android.content.Context
import com.android.vending.integrity.IntegrityServiceStandIn
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.quanerex.android.security.attestation.AttestationAppId
import com.quanerex.android.security.attestation.commons.IntegrityManagerFactoryWrapper
import com.quanerex.android.security.attestation.playIntegrity.model.PiToken
import com.quanerex.android.security.attestation.playIntegrity.model.TokenNonce
import com.quanerex.android.security.attestation.playIntegrity.model.TokenPIType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Play Integrity tokens through the integrity library (what TokenPlayIntegrityRepository did on
 * the library's internals). Keeps at most one prepared standard token provider: a request uses
 * the standard API only while it is set and the token type is STANDARD, the classic API
 * otherwise. A failed task resumes the caller with PlayIntegrityPrepareException (prepare) or
 * PlayIntegrityException (requests). On a device where no app answers the integrity service (no
 * Play Store), the service's stand-in answers.
 */
class PlayIntegrityTokenRepository {
    private val integrityManagerFactory = IntegrityManagerFactoryWrapper()
    var tokenProvider: StandardIntegrityManager.StandardIntegrityTokenProvider? = null

    /** Warms up the standard provider for the cloud project; true at once if one is ready. */
    suspend fun prepare(context: Context): Boolean = suspendCoroutine { continuation ->
        if (tokenProvider != null) {
            continuation.resume(true)
        } else {
            val request = StandardIntegrityManager.PrepareIntegrityTokenRequest.builder()
                .setCloudProjectNumber(AttestationAppId.APP_ID)
                .build()
            standardManager(context).prepareIntegrityToken(request)
                .addOnSuccessListener(PreparePlayIntegrityListener(this, continuation))
                .addOnFailureListener(FailureResumeListener(continuation, 0))
        }
    }

    suspend fun requestIntegrityToken(piToken: PiToken, context: Context): String? {
        val provider = tokenProvider
        if (provider == null || piToken.type != TokenPIType.STANDARD) {
            return requestIntegrityTokenClassic(context, piToken.nonce)
        }
        // The standard request takes the nonce as its request hash, as it is.
        return suspendCoroutine { continuation ->
            val request = StandardIntegrityManager.StandardIntegrityTokenRequest.builder()
                .setRequestHash(piToken.nonce.token)
                .build()
            provider.request(request)
                .addOnSuccessListener(RequestIntegrityTokenStandardListener(continuation))
                .addOnFailureListener(FailureResumeListener(continuation, 2))
        }
    }

    private suspend fun requestIntegrityTokenClassic(context: Context, tokenNonce: TokenNonce): String? =
        suspendCoroutine { continuation ->
            // A null nonce throws here, before any request.
            val nonce = checkNotNull(tokenNonce.token) { "Null nonce" }
            val request = IntegrityTokenRequest.builder().setNonce(nonce).build()
            classicManager(context.applicationContext).requestIntegrityToken(request)
                .addOnSuccessListener(RequestIntegrityTokenClassicListener(continuation))
                .addOnFailureListener(FailureResumeListener(continuation, 1))
        }

    private fun classicManager(context: Context): IntegrityManager =
        if (IntegrityServiceStandIn.isNeeded(context)) IntegrityServiceStandIn(context) else integrityManagerFactory.create(context)

    private fun standardManager(context: Context): StandardIntegrityManager =
        if (IntegrityServiceStandIn.isNeeded(context)) IntegrityServiceStandIn(context) else integrityManagerFactory.createStandard(context)
}
