package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.security.attestation.AttestationTracker
import com.quanerex.android.security.attestation.playIntegrity.model.PiToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests the integrity token on the IO dispatcher.
 *
 * @param tracker The attestation tracker.
 * @param piToken The parameters for the token request.
 * @param context The application context.
 * @param iteration Retry number
 * @return The integrity token.
 */
internal suspend fun requestIntegrityTokenAction(
    tracker: AttestationTracker,
    piToken: PiToken,
    context: Context,
    iteration: Int
): String? = withContext(Dispatchers.IO) {
    // The tracking call and the token request both run on the IO dispatcher, and a null token is
    // passed straight through to the caller.
    return@withContext requestIntegrityTokenAttempt(tracker, iteration, piToken, context)
}
