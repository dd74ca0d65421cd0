/*
 * Starts an enrollment without any reauth data, passes the returned transaction id's value to
 * block, then emits the TransactionId.
 */
package com.quanerex.android.security_two_fa.totpinapp.process

import androidx.activity.t
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionId
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

internal class EnrollProcessMassiveEnrollment1(
    private val enrollProcess: EnrollProcess,
    private val userAgent: String,
    private val block: suspend (transactionId: String) -> Unit,
) {

    suspend fun run(collector: FlowCollector<TransactionId>) {
        val startEnrollmentNoReauth: TransactionId = suspendCoroutineUninterceptedOrReturn { continuation -> enrollProcess.enrollmentApi.startEnrollment(
            t.m(),
            userAgent,
            continuation,
        ) }

        // Because block is awaited first, an exception from it stops the transaction id from
        // reaching the collector.
        block(startEnrollmentNoReauth.value)
        collector.emit(startEnrollmentNoReauth)
    }
}
