package com.quanerex.android.security.attestation.playIntegrity.repository

import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityToken
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Listener for a successful standard Play Integrity token request.
 *
 * It receives a response containing the integrity token
 * and resumes the waiting coroutine with the token value.
 *
 * @param continuation The coroutine continuation to resume with the retrieved token
 */
class RequestIntegrityTokenStandardListener(
    private val continuation: Continuation<String>,
) : (StandardIntegrityToken) -> Unit {
    override fun invoke(response: StandardIntegrityToken) {
        // The continuation may be resumed only once.
        continuation.resume(response.token())
    }
}
