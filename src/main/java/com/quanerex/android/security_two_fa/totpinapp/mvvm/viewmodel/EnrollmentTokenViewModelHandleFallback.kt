package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel

import androidx.camera.core.impl.utils.r
import com.google.firebase.heartbeatinfo.e
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import kotlinx.coroutines.flow.catch

internal suspend fun EnrollmentTokenViewModel.handleFallbackFlow() {
    val deviceId = MobileDeviceProfileSession.getDeviceId(deviceIdProvider.context)
    // catch sees only upstream errors; an exception thrown inside the collector never reaches
    // onFallbackFailure.
    r.l(enrollProcess.fallback(transactionId, deviceId), (dispatchers as e).m())
        .catch { onFallbackFailure() }
        .collect(TransactionCodeCollector(this, 0))
}
