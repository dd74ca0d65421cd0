/*
 * Starts the before-login enrollment for this view model's enrollment and transaction, sending
 * group, device name, user agent and reference, with results going to a TransactionCodeCollector.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel

import com.google.firebase.heartbeatinfo.PlatformCompat
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun EnrollmentTokenViewModel.initEnrollmentFlow() {
    enrollProcess.beforeLogin(
        enrollmentId,
        transactionId,
        groupIdProvider.getOrCreateGroupId(),
        systemProperties.getDeviceName(),
        systemProperties.getUserAgent(),
        reference
    ).flowOn((dispatchers as PlatformCompat).m())
        .catch { e -> onEnrollmentFailure(e) }
        .collect(TransactionCodeCollector(this, 1))
}
