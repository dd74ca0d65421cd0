/*
 * Starts an enrollment from a scan, sending the reauth token and, when present, the reauth id
 * wrapped in ReauthenticationId. The returned transaction id goes first to block and then to the
 * collector.
 */
package com.quanerex.android.security_two_fa.totpinapp.process

import androidx.activity.t
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security_two_fa.totpinapp.model.ReauthenticationId
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionId
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

internal class EnrollProcessEnrollmentOnScan1(
    private val enrollProcess: EnrollProcess,
    private val userAgent: String,
    private val reauthResult: ReauthResult?,
    private val block: suspend (transactionId: String) -> Unit,
) {

    suspend fun run(collector: FlowCollector<TransactionId>) {
        // This is null when there is no reauthResult or it carries no reauthId.
        val reauthenticationId = reauthResult?.reauthId?.let { ReauthenticationId(it) }

        val startEnrollmentWithReauth: TransactionId = suspendCoroutineUninterceptedOrReturn { continuation -> enrollProcess.enrollmentApi.onScanEnrollment(
            t.m(),
            userAgent,
            reauthResult?.reauthToken,
            reauthenticationId,
            continuation,
        ) }

        // block is awaited before emission, so if it throws, the transaction id never reaches the
        // collector.
        block(startEnrollmentWithReauth.value)
        collector.emit(startEnrollmentWithReauth)
    }
}
