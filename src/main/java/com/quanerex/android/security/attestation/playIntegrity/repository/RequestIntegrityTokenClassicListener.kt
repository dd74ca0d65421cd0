package com.quanerex.android.security.attestation.playIntegrity.repository

import com.google.android.play.core.integrity.IntegrityTokenResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Listener for a successful classic Play Integrity token request.
 *
 * It receives a response containing the integrity token
 * and resumes the waiting coroutine with the token value.
 *
 * @param continuation The coroutine continuation to resume with the retrieved token
 */
class RequestIntegrityTokenClassicListener(
    private val continuation: Continuation<String>,
) : (IntegrityTokenResponse) -> Unit {
    override fun invoke(response: IntegrityTokenResponse) {
        // The continuation may be resumed only once.
        continuation.resume(response.token())
    }
}
