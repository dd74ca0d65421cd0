/*
 * Runs one full attestation and reports its result to the callback. Config is initialized first,
 * since the tracker is built from its fsUuid; the tracker then follows token creation and the
 * finish event. Any exception is sent to the crash tracker and becomes a failure callback on the
 * main thread, run through the OneTimeRunner that the success wrapper also receives.
 */
package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.security.attestation.AttestationCallback
import com.quanerex.android.security.attestation.AttestationTracker
import com.quanerex.android.security.attestation.RunningMode
import com.quanerex.android.security.attestation.commons.OneTimeRunner
import com.quanerex.android.security.attestation.playIntegrity.utils.Errors
import java.util.Date

/**
 * Retrieves the attestation signature.
 *
 * @param context The application context.
 * @param source The attestation source.
 * @param callback The attestation registration callback, which will be notified in case of success
 * or failure.
 */
internal suspend fun retrieveAttestationSignatureAction(
    context: Context,
    source: String,
    callback: AttestationCallback
) {
    val runner = OneTimeRunner()
    try {
        config.initialize(context, source)
        val tracker = AttestationTracker(source, config.fsUuid)
        tracker.trackAttestationStart(RunningMode.PUBLISH_RESULT)
        val start = Date().time
        val attestation = processCreateAttestToken(context, source, tracker)
        // Wall-clock milliseconds spent creating the token; for example, a start of 1000 and an
        // end of 1350 give 350.
        val diff = Date().time - start
        val builder = tracker.createTrackBuilder("/auth/attestation/finish")
            .withData("duration", diff.toString())
        tracker.sendIfEnabled(builder)
        wrapOnSuccessUI(
            callback,
            attestation.first,
            attestation.second,
            runner,
            context,
        )
    } catch (ex: Exception) {
        // A failure in any step, config initialization included, gets this same message.
        val message = errorMessage(Errors.ATTESTATION_FAILED)
        CrashTracker.notifyException(TrackableException(message, ex))

        runner.runOnce { wrapOnFailureUIAction(callback, message) }
    }
}
