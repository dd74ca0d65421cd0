package com.quanerex.android.security.attestation.commons

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a block on the main thread, for the attestation callbacks that update the UI.
 */
class MainThreadRunner {
    suspend fun runOnMain(block: () -> Unit) {
        withContext(Dispatchers.Main) { block() }
    }
}
