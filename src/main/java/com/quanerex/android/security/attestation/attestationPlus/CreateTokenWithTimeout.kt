/*
 * Builds an attestation-plus token for a source within a ten-second limit, and reports progress
 * and failures through an AttestationPlusTracker created for each call. Inside withTimeoutOrNull
 * the work checks that attestation plus is allowed and reads the stored key and the android id. It
 * then reuses cached validations or fetches fresh ones, encrypts them as JSON with the key's
 * public key, and joins the encoded android id and the ciphertext with a dot. A missing device id
 * returns before any tracking starts.
 */
package com.quanerex.android.security.attestation.attestationPlus

import android.content.Context
import androidx.work.impl.model.f
import com.bugsnag.android.d
import com.google.gson.Gson
import com.quanerex.android.security.attestation.RunningMode
import com.quanerex.android.security.attestation.attestationPlus.utils.Errors
import com.quanerex.android.security.attestation.playIntegrity.utils.AttestationRepositoryHolder
import com.quanerex.android.security.attestation.playIntegrity.utils.TimeoutConfig
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@Suppress("TooGenericExceptionCaught")
suspend fun AttestationPlusImpl.createTokenWithTimeout(source: String, context: Context): String? {
    // No tracker can be built without a device id, so this returns before the start event is sent.
    val deviceId = integrityData.deviceId ?: return f.E(Errors.DEVICE_ID_NOT_FOUND_ATTEST_PLUS)
    val tracker = AttestationPlusTracker(source, deviceId)
    // Passes the cause to trackTokenFailure and returns the same cause.
    fun trackFailure(cause: String?) = cause.apply(tracker::trackTokenFailure)
    try {
        val mode = RunningMode.PUBLISH_RESULT
        // The finish event measures its duration from this timestamp, so that duration includes
        // the start event and the allowed check.
        tracker.startTime = Date().time
        tracker.track(tracker.createTrackBuilder("/auth/attestation_plus/start").withData("mode", mode.toString()))
        // A null result means the 10000 ms limit ran out. Every other exit from the block yields a
        // string: either an error result or the payload.
        val tokenWithTimeout = withTimeoutOrNull(10000) {
            if (!isAttestPlusAllowed(context, deviceId)) {
                return@withTimeoutOrNull f.E(Errors.DISABLED_ATTEST_PLUS)
            }
            val androidId = integrityData.androidId ?: run {
                val error = f.E(Errors.ANDROID_ID_NOT_FOUND_ATTEST_PLUS)
                tracker.trackTokenFailure(error)
                return@withTimeoutOrNull error
            }
            val currentAppVersion = AttestationRepositoryHolder.repository.encode(androidId)
            val privateKeyInformation = sessionSource.getStoredKey()
            val isValidSession =
                privateKeyInformation != null && privateKeyInformation.exp > d.c() &&
                    privateKeyInformation.androidId == androidId
            // Refresh the key in the background when it is missing, expired or bound to another android id
            if (!isValidSession) {
                // This job runs in its own scope, so the block does not wait for it and the
                // timeout does not cancel it.
                CoroutineScope(Dispatchers.IO).launch {
                    runCatching {
                        prepareAttestation(
                            context,
                            source,
                            TimeoutConfig(integrityData).getTimeout(context),
                            deviceId,
                            androidId
                        )
                    }
                }
            }
            // This check comes after the refresh is launched, so a missing key still starts a
            // background prepareAttestation while this call returns an error.
            privateKeyInformation ?: return@withTimeoutOrNull f.E(Errors.KEY_NOT_FOUND_PLUS)
            tracker.track(
                tracker.createTrackBuilder("/auth/attestation_plus/token/request")
            )
            // Cached validations are used only when present and not expired. A stale cache falls
            // through to a fresh fetch, which is saved only if it passes the size check.
            val cachedValidations = validationsCache.getCached()?.takeIf { it.exp > d.c() }
            val validations = cachedValidations ?: run {
                val content = repository.validateAttestation(
                    Dispatchers.IO
                )
                // Fresh validations too large for the token are rejected
                if (Gson().toJson(content).length > 2200) {
                    val error = f.E(Errors.SIZE_ATTEST_TOKEN_PLUS)
                    tracker.trackTokenFailure(error)
                    return@withTimeoutOrNull error
                }
                validationsCache.save(content)
                content
            }
            val encrypted = signer.encryptWithPublicKey(Gson().toJson(validations), privateKeyInformation.publicKey)
                ?: run {
                    val error = f.E(Errors.ENCRYPT_ERROR_PLUS)
                    tracker.trackTokenFailure(error)
                    return@withTimeoutOrNull error
                }
            // The token has two dot-separated parts: the encoded android id first, then the
            // encrypted validations.
            val payload = "$currentAppVersion.$encrypted"
            tracker.track(
                tracker.createTrackBuilder("/auth/attestation_plus/token/created")
            )
            // The duration is in milliseconds, and it is sent as text.
            val duration = tracker.startTime?.let { Date().time - it.toLong() }
            tracker.track(
                tracker.createTrackBuilder("/auth/attestation_plus/finish").withData("duration", duration.toString())
            )
            payload
        }
        // A timeout is tracked here because a block that was cut off never reaches its own failure
        // tracking.
        return tokenWithTimeout ?: f.E(Errors.TIMEOUT_ATTEST_TOKEN_PLUS).also(tracker::trackTokenFailure)
    } catch (e: Exception) {
        // Exceptions from key reading, validation, encryption or the tracker calls end here. The
        // message, which may be null, is tracked, and the caller gets only the generic error
        // result.
        trackFailure(e.message)
        return f.E(Errors.ERROR_ATTEST_TOKEN_PLUS)
    }
}
