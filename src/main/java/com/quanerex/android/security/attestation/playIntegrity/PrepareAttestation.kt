package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.security.attestation.AttestationTracker
import com.quanerex.android.security.attestation.RunningMode
import com.quanerex.android.security.attestation.commons.letIfNotNull
import com.quanerex.android.security.attestation.playIntegrity.utils.Errors
import kotlinx.coroutines.CoroutineScope

// Define a function to prepare attestation.
internal suspend fun CoroutineScope.prepareAttestation(
    context: Context,
    source: String
) {
    // Handle exceptions.
    try {
        // Initialize the configuration.
        AttestationServiceImpl.config.initialize(context, source)
        // Create an instance of AttestationTracker to track events.
        val tracker =
            AttestationTracker(source, AttestationServiceImpl.config.fsUuid)

        // Check if the source is "configuration" and PlayIntegrity Standard is enabled.
        if (source == "configuration" && AttestationServiceImpl.config.playIntegrityStandardEnabled) {
            // A failure here is only tracked as prepare/fail and not rethrown, so the PlusCallback
            // prepare below, executePrepare and the PlusFallback prepare still run. The retries
            // value is always sent as "1".
            try {
                // Create and send tracking event for attestation prepare request.
                tracker.sendIfEnabled(
                    tracker
                        .createTrackBuilder("/auth/attestation/prepare/request")
                        .withData("retries", 1.toString())
                )

                // Prepare attestation using Play Integrity.
                AttestationServiceImpl.repository.prepare(context)

                // Create and send tracking event for attestation prepare finish.
                tracker.sendIfEnabled(
                    tracker
                        .createTrackBuilder("/auth/attestation/prepare/finish")
                )

            } catch (e: Exception) {
                // Create and send a tracking event for attestation prepare failure.
                tracker.sendIfEnabled(
                    tracker
                        .createTrackBuilder("/auth/attestation/prepare/fail")
                        .withData("reason", e.message)
                )
            }
            // Prepare the PlusCallback method if fsUuid and androidId are not null.
            (AttestationServiceImpl.config.run { fsUuid to androidId }).letIfNotNull { fsUuid, androidId ->
                preparePlusCallback(context, source, fsUuid, androidId)
            }
        }
        // Get the attestationToken.
        val attestationToken = AttestationServiceImpl.eventBus.getToken()
        //preparar cf attest service
        AttestationServiceImpl.executePrepare(
            context,
            source,
            RunningMode.PREFETCH,
            tracker,
            attestationToken
        )
        // Prepare the PlusFallback method if fsUuid and androidId are not null.
        (AttestationServiceImpl.config.run { fsUuid to androidId }).letIfNotNull { fsUuid, androidId ->
            preparePlusFallback(context, source, fsUuid, androidId)
        }
    } catch (e: Exception) {
        // Any exception from initializing the config, tracking, executePrepare or either Plus
        // prepare ends up here. It is reported to CrashTracker and not rethrown, so the caller
        // returns normally and never sees the failure. Steps after the failing one are skipped.
        CrashTracker.notifyException(TrackableException(errorMessage(Errors.ATTESTATION_FAILED), e))
    }
}
