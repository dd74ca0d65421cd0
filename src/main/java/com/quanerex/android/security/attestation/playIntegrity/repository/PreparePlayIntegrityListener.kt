package com.quanerex.android.security.attestation.playIntegrity.repository

import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Listener for a successful Play Integrity preparation.
 *
 * It receives the prepared token provider, stores it in the repository
 * and resumes the waiting coroutine with a success value.
 *
 * @param repository The repository that keeps the prepared token provider
 * @param continuation The coroutine continuation to resume with the preparation result
 */
class PreparePlayIntegrityListener(
    private val repository: PlayIntegrityTokenRepository,
    private val continuation: Continuation<Boolean>,
) : (StandardIntegrityTokenProvider) -> Unit {
    /**
     * A continuation can be resumed only once, so each listener instance must be invoked at most
     * once.
     */
    override fun invoke(provider: StandardIntegrityTokenProvider) {
        // The provider is stored before resuming, so code after the suspension point already sees
        // it set.
        repository.tokenProvider = provider
        continuation.resume(true)
    }
}
