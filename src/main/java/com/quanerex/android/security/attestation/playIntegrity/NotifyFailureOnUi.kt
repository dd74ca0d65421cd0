package com.quanerex.android.security.attestation.playIntegrity

import com.quanerex.android.security.attestation.AttestationCallback

/**
 * Notifies the failure.
 *
 * @param callback The attestation callback
 * @param error The error message.
 */
internal fun notifyFailureOnUi(
    callback: AttestationCallback,
    error: String
) {
    // This runs on the caller's thread, with no dispatcher switch.
    callback.onFailure(error)
}
