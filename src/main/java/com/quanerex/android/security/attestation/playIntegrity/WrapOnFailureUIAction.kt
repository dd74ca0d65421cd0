package com.quanerex.android.security.attestation.playIntegrity

import com.quanerex.android.security.attestation.AttestationCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Notifies the failure on the main thread.
 *
 * @param callback The attestation callback.
 * @param error The error message.
 */
internal suspend fun wrapOnFailureUIAction(callback: AttestationCallback, error: String) {
    // Suspends until the callback returns on the main thread, so the caller resumes only after
    // delivery.
    withContext(Dispatchers.Main) { notifyFailureOnUi(callback, error) }
}
