/*
 * Enrolls a signed-in user in two steps. First it pings the transaction service and passes that
 * response's headers through d.u into the time manager's setServerTime. Then it creates an
 * enrollment that carries the reauth token and reauth id when a ReauthResult is present, and emits
 * it to the collector. Both network calls suspend on the continuation, so a failure in either one
 * propagates out of run and nothing is emitted.
 */
package com.quanerex.android.security_two_fa.totpinapp.process

import androidx.activity.t
import androidx.camera.core.d
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security_two_fa.totpinapp.model.Enrollment
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class EnrollProcessAfterLogin1(
    private val enrollProcess: EnrollProcess,
    private val userAgent: String,
    private val reauthResult: ReauthResult?,
    private val transactionId: String,
    private val groupId: String,
    private val osName: String,
    private val enableAsFactor: Boolean,
    private val siteId: String,
) {

    suspend fun run(collector: FlowCollector<Enrollment>) {
        val response: Response<Void> = suspendCoroutineUninterceptedOrReturn { enrollProcess.transactionApi.ping(it) }
        val nowTime = d.u(response.headers())
        val serverTimeDelta = enrollProcess.timeManager
        serverTimeDelta.setServerTime(nowTime)
        // With a null reauthResult, the token sent here and the reauth id passed into
        // buildTransaction are both null.
        val createEnrollmentReauth: Enrollment = suspendCoroutineUninterceptedOrReturn { continuation -> enrollProcess.enrollmentApi.createEnrollmentReauth(
            t.m(),
            userAgent,
            reauthResult?.reauthToken,
            enrollProcess.buildTransaction(
                transactionId,
                groupId,
                osName,
                enableAsFactor,
                reauthResult?.reauthId,
            ),
            siteId,
            continuation,
        ) }

        collector.emit(createEnrollmentReauth)
    }
}
