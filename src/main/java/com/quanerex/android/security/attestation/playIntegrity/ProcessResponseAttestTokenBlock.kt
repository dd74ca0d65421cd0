package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.security.attestation.AttestationTracker
import com.quanerex.android.security.attestation.playIntegrity.model.TokenResponse
import com.quanerex.android.security.attestation.playIntegrity.model.TokenResult

// Define a suspend function that processes the response of the Attest Token.
// It takes in three parameters: context, attestTokenResult, and tracker.
// The context represents the application context.
// The attestTokenResult represents the result of the attestation request.
// The tracker is an instance of the AttestationTracker class.
internal suspend fun processResponseAttestTokenBlock(
    context: Context,
    attestTokenResult: TokenResult?,
    tracker: AttestationTracker
) {
    // Retrieve the TokenCreatedResponse from the attestTokenResult result.
    val attestToken =
        (attestTokenResult as TokenResponse).tokenCreatedResponse
    // Process the Attest Token response.
    AttestationServiceImpl.processAttestTokenResponse(
        context,
        attestToken,
        tracker
    )
}
