/*
 * Aborts an enrollment by sending the transaction id and device id to abortEnrollment, then emits
 * the TransactionCode the server returns. A failed call throws out of run without emitting
 * anything.
 */
package com.quanerex.android.security_two_fa.totpinapp.process

import com.quanerex.android.security_two_fa.totpinapp.model.TransactionCode
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

internal class EnrollProcessFallback1(
    private val enrollProcess: EnrollProcess,
    private val transactionId: String,
    private val deviceId: String,
) {

    suspend fun run(collector: FlowCollector<TransactionCode>) {
        val fallbackCode: TransactionCode = suspendCoroutineUninterceptedOrReturn { enrollProcess.enrollmentApi.abortEnrollment(transactionId, deviceId, it) }

        collector.emit(fallbackCode)
    }
}
