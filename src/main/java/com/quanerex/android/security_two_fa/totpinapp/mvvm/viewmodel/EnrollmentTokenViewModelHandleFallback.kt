/*
 * Runs the fallback enrollment request for the current transaction and this device, handing each
 * result to a TransactionCodeCollector.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel

import com.google.firebase.heartbeatinfo.PlatformCompat
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun EnrollmentTokenViewModel.handleFallbackFlow() {
    val deviceId = MobileDeviceProfileSession.getDeviceId(deviceIdProvider.context)
    // flowOn moves only the upstream request; catch and collect stay in the caller's coroutine, so
    // exceptions thrown while collecting are not caught here.
    enrollProcess.fallback(transactionId, deviceId).flowOn((dispatchers as PlatformCompat).m())
        .catch { onFallbackFailure() }
        .collect(TransactionCodeCollector(this, 0))
}
