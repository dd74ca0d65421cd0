/*
 * Asks the attestation service for a new attest token on the IO dispatcher, first handing the
 * tracker an event with the retry count, and returns the service's TokenCreatedResponse unwrapped
 * rather than as a Retrofit Response.
 */
package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.security.attestation.AttestationTracker
import com.quanerex.android.security.attestation.playIntegrity.model.AttestTokenRequest
import com.quanerex.android.security.attestation.playIntegrity.model.TokenCreatedResponse
import com.quanerex.android.security.attestation.playIntegrity.utils.TimeoutConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateAttestTokenResultAction(
    private val tracker: AttestationTracker,
    private val attestTokenRequest: AttestTokenRequest,
    private val context: Context
) {
    /**
     * The retry count is only reported for tracking; no retrying happens here.
     */
    suspend operator fun invoke(retries: Int): TokenCreatedResponse =
        withContext(Dispatchers.IO) {
            tracker.createTrackBuilder("/auth/attestation/nonce/request")
                .withData("retries", retries.toString()).also { tracker.sendIfEnabled(it) }
            // The timeout is recomputed on each call.
            AttestationServiceImpl.attestRepository.actionHandler
                .getAttestationService(TimeoutConfig(AttestationServiceImpl.config).getTimeout(context))
                .attestToken(attestTokenRequest)
        }
}
