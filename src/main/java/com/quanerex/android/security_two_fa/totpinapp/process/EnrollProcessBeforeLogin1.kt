/*
 * Enrolls a user who has not signed in. It runs the same ping and server-time sync as the
 * after-login path, then makes a creation call that sends no reauth token and passes null as the
 * reauth id to buildTransaction, and finally emits the new enrollment.
 */
package com.quanerex.android.security_two_fa.totpinapp.process

import androidx.camera.core.d
import com.quanerex.android.security_two_fa.totpinapp.model.Enrollment
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class EnrollProcessBeforeLogin1(
    private val enrollProcess: EnrollProcess,
    private val userAgent: String,
    private val transactionId: String,
    private val groupId: String,
    private val osName: String,
    private val enableAsFactor: Boolean,
    private val siteId: String,
) {

    suspend fun run(collector: FlowCollector<Enrollment>) {
        // A failed ping throws out of run, so no enrollment is created or emitted.
        val response: Response<Void> = suspendCoroutineUninterceptedOrReturn { enrollProcess.transactionApi.ping(it) }
        val nowTime = d.u(response.headers())
        val serverTimeDelta = enrollProcess.timeManager
        serverTimeDelta.setServerTime(nowTime)

        val createEnrollmentNoReauth: Enrollment = suspendCoroutineUninterceptedOrReturn { continuation -> enrollProcess.enrollmentApi.createEnrollmentNoReauth(
            userAgent,
            enrollProcess.buildTransaction(
                transactionId,
                groupId,
                osName,
                enableAsFactor,
                null,
            ),
            siteId,
            continuation,
        ) }

        // Each successful run emits exactly one Enrollment.
        collector.emit(createEnrollmentNoReauth)
    }
}
