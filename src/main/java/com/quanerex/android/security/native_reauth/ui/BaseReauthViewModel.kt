/*
 * Adds to ReauthViewModel2 what each reauth screen shares: a ReauthResult made per operation, two
 * close and blocker tracks, and a suspending wrapper around the attestation service's callback.
 * For the result to outlive recreation, saveReauthResult has to run when state is saved and
 * restoreReauthResult when it comes back; both use the same private key.
 */
package com.quanerex.android.security.native_reauth.ui

import android.content.Context
import android.os.Bundle
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.security.attestation.AttestationCallback
import com.quanerex.android.security.attestation.playIntegrity.AttestationServiceImpl
import com.quanerex.android.security.native_reauth.domain.Metadata
import com.quanerex.android.security.native_reauth.domain.OperationInformation
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security.native_reauth.melidata.ReauthTracker
import com.quanerex.android.security.security_preferences.LockTimeTracker
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The native reauth's view model base: ReauthViewModel2's tracking, plus the reauth result that
 * starts empty for the operation and survives recreation, and the attestation signature.
 */
abstract class BaseReauthViewModel(
    operationInformation: OperationInformation,
    tracker: ReauthTracker,
    screenLockPreferences: LockTimeTracker,
    reauthMethod: String
) : ReauthViewModel2(operationInformation, tracker, screenLockPreferences, reauthMethod) {

    init {
        // Set before any restore, so a saved value that is missing or of another type leaves this
        // fresh result in place.
        reauthResult = ReauthResult(metadata = Metadata(), operationId = operationInformation.operationId)
    }

    fun saveReauthResult(outState: Bundle) {
        outState.putSerializable(REAUTH_RESULT, reauthResult)
    }

    fun restoreReauthResult(savedInstanceState: Bundle) {
        (savedInstanceState.getSerializable(REAUTH_RESULT) as? ReauthResult)?.let { reauthResult = it }
    }

    fun trackFrameClose() {
        tracker.addReauthData(Melidata2.trackEvent("/reauth/error/close"), operationInformation, reauthMethod).send()
    }

    fun trackRemoteTracesModal() {
        // Carries the same reauth data as trackFrameClose, tagged as a remote_traces blocker.
        tracker.addReauthData(Melidata2.trackEvent("/reauth/blocker"), operationInformation, reauthMethod)
            .withData("blocker_type", "remote_traces").send()
    }

    /**
     * The device's attestation signature for the operation, or null when none could be had; the
     * outcome is tracked as the attestation end.
     */
    suspend fun retrieveAttestationSignature(context: Context, operationId: String, tracker: ReauthTracker): String? =
        suspendCancellableCoroutine { continuation ->
            AttestationServiceImpl.retrieveAttestationSignature(context, "reauth", object : AttestationCallback {
                // The tracker used here is this method's parameter, which shadows the view model's
                // own. The end event is sent before the coroutine resumes; a failure passes its
                // error text to it, while a success passes null.
                override fun onSuccess(result: String) {
                    tracker.trackAttestationEnd("success", operationId, null).send()
                    continuation.resume(result)
                }

                override fun onFailure(error: String) {
                    tracker.trackAttestationEnd("failure", operationId, error).send()
                    continuation.resume(null)
                }
            })
        }

    private companion object {
        const val REAUTH_RESULT = "reauth_result"
    }
}
