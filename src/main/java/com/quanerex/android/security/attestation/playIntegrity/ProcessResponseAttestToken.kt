/*
 * Turns a token request result into the string returned to the caller. Cached and freshly created
 * tokens are both marked used, signed in place and returned, while a prepare run in REFETCH mode
 * is started on scope without being awaited, so the caller gets the string before that refetch
 * finishes; fresh responses are also reported in the background. An error result yields the signed
 * stale token when one is carried and errorWithTokenEnabled is set, otherwise the error message.
 */
package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.mlwebkit.landing.startCoroutineAsync
import com.quanerex.android.security.attestation.AttestationTracker
import com.quanerex.android.security.attestation.RunningMode
import com.quanerex.android.security.attestation.playIntegrity.model.TokenCache
import com.quanerex.android.security.attestation.playIntegrity.model.TokenError
import com.quanerex.android.security.attestation.playIntegrity.model.TokenResponse
import com.quanerex.android.security.attestation.playIntegrity.model.TokenResult

suspend fun processResponseAttestToken(
    attestTokenResult: TokenResult,
    tracker: AttestationTracker,
    context: Context,
    source: String
): String {
    return when (attestTokenResult) {
        is TokenCache -> {
            markUsed(attestTokenResult.attestToken)
            tracker.sendIfEnabled(tracker.createTrack("/auth/attestation/signature/reuse"))
            // apply returns the same object, so the cached token's own token field now holds the
            // signed value.
            val attestTokenWithSignedToken = attestTokenResult.attestToken.apply {
                token = signToken(token, config.hmacEnabled)
            }
            scope.startCoroutineAsync {
                executePrepare(context, source, RunningMode.REFETCH, tracker, attestTokenWithSignedToken)
            }
            attestTokenWithSignedToken.token
        }
        is TokenResponse -> {
            val attestToken = attestTokenResult.tokenCreatedResponse.attestToken
            markUsed(attestToken)
            scope.startCoroutineAsync {
                reportAttestTokenResponse(context, attestTokenResult, tracker)
            }
            val attestTokenWithSignedToken = attestToken.apply {
                token = signToken(token, config.hmacEnabled)
            }
            scope.startCoroutineAsync {
                executePrepare(context, source, RunningMode.REFETCH, tracker, attestTokenWithSignedToken)
            }
            attestTokenWithSignedToken.token
        }
        is TokenError -> {
            // Example: a stale token with the flag on gives its signed token, while the flag off
            // or no stale token gives the error text.
            val signedToken = attestTokenResult.attestTokenUsedCache?.takeIf { config.errorWithTokenEnabled }?.token?.let { signToken(it, config.hmacEnabled) }
            signedToken ?: attestTokenResult.error
        }
    }
}
