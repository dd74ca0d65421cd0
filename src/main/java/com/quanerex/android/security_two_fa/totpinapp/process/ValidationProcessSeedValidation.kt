/*
 * Runs one seed validation: it pings the TOTP API, sets the server time from the ping's response
 * headers, signs the user id, group id and server time with the user's secret key, sends that
 * signature to the seed API, and emits Unit once that call returns.
 */
package com.quanerex.android.security_two_fa.totpinapp.process

import androidx.activity.t
import androidx.camera.core.d
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.security_two_fa.totpinapp.security.RequestSigner
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun ValidationProcess.seedValidation(collector: FlowCollector<Unit>) {
    // Sync the local clock with the server time taken from the response headers.
    val headers = suspendCoroutineUninterceptedOrReturn<Response<Void>> { totpApi.ping(it) }.headers()
    timeManager.setServerTime(d.u(headers))

    val tracker = codeProvider
    // Each !! throws NullPointerException when there is no session user, no stored key or no site
    // id.
    val userId = SessionManager2.getUserId()!!
    val keyUserId = SessionManager2.getUserId()!!
    val signer = RequestSigner(0)
    val key = tracker.keyCustomManager.getSecretKey(keyUserId)
    val now = tracker.timeManager.getServerTime()
    val groupId = tracker.groupIdProvider.getOrCreateGroupId()
    val signature = signer.sign(key!!, userId, groupId, null, now, null)

    suspendCoroutineUninterceptedOrReturn<Unit> { seedApi.validate(systemProperties.getUserAgent(), t.m(), signature, SessionManager2.getSiteId()!!, it) }
    collector.emit(Unit)
}
