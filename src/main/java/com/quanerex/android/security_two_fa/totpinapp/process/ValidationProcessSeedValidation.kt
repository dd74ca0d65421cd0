package com.quanerex.android.security_two_fa.totpinapp.process

import androidx.activity.t
import androidx.camera.core.d
import com.quanerex.android.authentication.AuthenticationFacade
import com.quanerex.android.security_two_fa.totpinapp.security.RequestSigner
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ValidationProcess.seedValidation(collector: FlowCollector<Unit>) {
    // Sync the local clock with the server time taken from the response headers.
    val headers = healthCheckApi.ping().headers()
    // The delta must be updated before now() is read below, or the signature would carry unsynced
    // time.
    timeManager.updateDelta(d.u(headers))

    val tracker = codeProvider
    // Both ids come from the same call; !! throws NullPointerException when no user is logged in,
    // as does key!! when no key exists.
    val userId = AuthenticationFacade.getUserId()!!
    val keyUserId = AuthenticationFacade.getUserId()!!
    val signer = RequestSigner(0)
    val key = tracker.keyCustomManager.getKey(keyUserId)
    val now = tracker.timeManager.now()
    val groupId = tracker.groupIdProvider.getOrCreateGroupId()
    val signature = signer.sign(key!!, userId, groupId, null, now, null)

    totpApi.validate(systemProperties.getUserAgent(), t.m(), signature, AuthenticationFacade.getSiteId()!!)
    // Emits only after validate returns, so any failure escapes before emission.
    collector.emit(Unit)
}
