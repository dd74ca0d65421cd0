package com.quanerex.android.security_two_fa.totpinapp.process

import com.quanerex.android.security_two_fa.totpinapp.model.TransactionCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

internal class EnrollProcessComplete2(
    private val enrollProcess: EnrollProcess,
    private val userId: String,
) {

    /**
     * Removes the per-user seed that EnrollProcessComplete1 stored, then rethrows the original
     * error. It never returns normally.
     */
    suspend fun run(collector: FlowCollector<TransactionCode>, error: Throwable): Nothing {
        // Drops the stored seed so a failed enrollment leaves no key behind
        with(enrollProcess.keyCustomManager) {
            keyStore.deleteEntry("meli.key.alias.seed.%s".format(userId))
        }
        throw error
    }

    /** The verify flow, dropping the stored seed when it fails. */
    fun guard(verify: Flow<TransactionCode>): Flow<TransactionCode> = verify.catch { this@EnrollProcessComplete2.run(this, it) }
}
