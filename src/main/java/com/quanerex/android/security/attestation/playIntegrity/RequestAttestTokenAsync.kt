/*
 * Builds a token result within the configured timeout: a valid in-memory token comes back as
 * TokenCache, otherwise the service is asked to create one, and success becomes TokenResponse.
 * Failures and timeouts both become TokenError, carrying any expired in-memory token so
 * processResponseAttestToken can still sign and return it.
 */
package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.security.attestation.AttestationTracker
import com.quanerex.android.security.attestation.playIntegrity.model.CachedAttestToken
import com.quanerex.android.security.attestation.playIntegrity.model.TokenCache
import com.quanerex.android.security.attestation.playIntegrity.model.TokenError
import com.quanerex.android.security.attestation.playIntegrity.model.TokenResponse
import com.quanerex.android.security.attestation.playIntegrity.model.TokenResult
import com.quanerex.android.security.attestation.playIntegrity.utils.Errors
import kotlinx.coroutines.withTimeoutOrNull

suspend fun requestAttestTokenAsync(
    context: Context,
    source: String,
    tracker: AttestationTracker
): TokenResult {
    // Declared outside the timeout block so the timeout fallback still sees an expired token found
    // before time ran out.
    var attestTokenUsedCache: CachedAttestToken? = null
    // withTimeoutOrNull yields null when the limit passes, and the elvis operator turns that into
    // an ATTESTATION_TIMEOUT error.
    return withTimeoutOrNull(AttestationServiceImpl.config.timeoutMillis) {
        val attestTokenInMemory = AttestationServiceImpl.eventBus.getToken()
        if (attestTokenInMemory != null && AttestationServiceImpl.isTokenValid(attestTokenInMemory)) {
            return@withTimeoutOrNull TokenCache(attestTokenInMemory)
        }
        // An expired cached token is kept so it can still be returned if creating a new one fails
        if (attestTokenInMemory != null && !AttestationServiceImpl.isTokenValid(attestTokenInMemory)) {
            attestTokenUsedCache = attestTokenInMemory
        }

        val tokenCreatedResponseResult = runCatching {
            // The in-memory token, expired or null, is handed to creation, and any thrown
            // exception becomes a failure result.
            TokenResponse(AttestationServiceImpl.createAttestToken(context, attestTokenInMemory?.token, source, tracker))
        }

        if (tokenCreatedResponseResult.isFailure) {
            TokenError(errorMessage(Errors.CREATED_FAILED_ATTESTATION), attestTokenUsedCache)
        } else {
            tokenCreatedResponseResult.getOrThrow()
        }
    } ?: TokenError(errorMessage(Errors.ATTESTATION_TIMEOUT), attestTokenUsedCache)
}
