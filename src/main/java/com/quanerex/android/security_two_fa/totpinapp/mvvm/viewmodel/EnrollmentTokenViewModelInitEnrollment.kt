package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel

import androidx.camera.core.impl.utils.r
import com.google.firebase.heartbeatinfo.e
import kotlinx.coroutines.flow.catch

/**
 * Any upstream failure is tracked and retried through the fallback flow, not shown in the UI
 * state.
 */
internal suspend fun EnrollmentTokenViewModel.initEnrollmentFlow() {
    r.l(
        enrollProcess.beforeLogin(
            challengeId = enrollmentId,
            transactionId = transactionId,
            groupId = groupIdProvider.getOrCreateGroupId(),
            platform = systemProperties.getPlatform(),
            productVersion = systemProperties.getProductVersion(),
            reference = reference
        ),
        (dispatchers as e).m()
    )
        .catch { e -> onEnrollmentFailure(e) }
        .collect(TransactionCodeCollector(this, 1))
}
