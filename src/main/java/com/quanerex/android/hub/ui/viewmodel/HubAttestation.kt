package com.quanerex.android.hub.ui.viewmodel

import android.app.Application
import com.quanerex.android.security.attestation.AttestationCallback
import com.quanerex.android.security.attestation.SafetynetService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The device's attestation token that each hub request carries in X-Attestation-Token; null when
 * the attestation fails, so the request goes without it.
 */
internal suspend fun SafetynetService.B(application: Application): String? = suspendCoroutine { continuation ->
    requestAttestation(application, object : AttestationCallback {
        override fun onSuccess(result: String?) = continuation.resume(result)

        override fun onFailure(error: String?) = continuation.resume(null)
    })
}
