/*
 * Sends a fixed associate-token request to the attestation service on the IO dispatcher and
 * returns the raw Retrofit response.
 */
package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.security.attestation.AttestationTracker
import com.quanerex.android.security.attestation.playIntegrity.model.AssociateTokenRequest
import com.quanerex.android.security.attestation.playIntegrity.model.AssociateTokenResponse
import com.quanerex.android.security.attestation.playIntegrity.utils.TimeoutConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class AssociateAttestTokenAction(
    private val tracker: AttestationTracker,
    private val associateTokenRequest: AssociateTokenRequest,
    private val context: Context
) {
    suspend operator fun invoke(retries: Int): Response<AssociateTokenResponse> =
        withContext(Dispatchers.IO) {
            // The event goes to sendIfEnabled before the request, so an attempt that throws has
            // still been passed on.
            tracker.createTrackBuilder("/auth/attestation/associate/request")
                .withData("retries", retries.toString()).also { tracker.sendIfEnabled(it) }
            // A service instance is obtained per call, with a timeout computed from the shared
            // config and this context.
            AttestationServiceImpl.attestRepository.actionHandler
                .getAttestationService(TimeoutConfig(AttestationServiceImpl.config).getTimeout(context))
                .associateToken(associateTokenRequest)
        }
}
