/*
 * Switches to the main dispatcher and hands the final token to the callback's onSuccess,
 * suspending until it returns.
 */
package com.quanerex.android.security.attestation.playIntegrity

import com.quanerex.android.security.attestation.AttestationCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun notifySuccessOnMain(callback: AttestationCallback, finalToken: String) {
    withContext(Dispatchers.Main) {
        callback.onSuccess(finalToken)
    }
}
