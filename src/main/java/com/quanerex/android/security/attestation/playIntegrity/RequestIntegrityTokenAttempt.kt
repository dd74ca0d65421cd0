package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.security.attestation.AttestationTracker
import com.quanerex.android.security.attestation.playIntegrity.model.PiToken

/**
 * Tracks the signature request and requests an integrity token.
 *
 * @param tracker The attestation tracker.
 * @param iteration The current iteration of the retry.
 * @param piToken The parameters for the token request.
 * @param context The application context.
 * @return [String?] The integrity token.
 */
internal suspend fun requestIntegrityTokenAttempt(
    tracker: AttestationTracker,
    iteration: Int,
    piToken: PiToken,
    context: Context
): String? {
    val type = piToken.type
    val builder = tracker.createTrackBuilder("/auth/attestation/signature/request")
        .withData("retries", iteration.toString())
        .withData("token_type_pi", type.name)
    // The attempt is tracked before the request, so it is recorded even if the request fails or
    // never returns.
    tracker.sendIfEnabled(builder)

    // The repository's result, including null, is returned unchanged.
    return AttestationServiceImpl.repository.requestIntegrityToken(piToken, context)
}
