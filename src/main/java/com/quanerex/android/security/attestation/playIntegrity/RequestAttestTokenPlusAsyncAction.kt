package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.security.attestation.playIntegrity.utils.Errors
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Retrieves the attest token plus for the given source.
 *
 * @param context The application context.
 * @param source The attestation source.
 * @return [String] the attest token plus, or the timeout error message if it takes too long.
 */
internal suspend fun requestAttestTokenPlusAsyncAction(
    context: Context,
    source: String
): String {
    return config.attestationPlusTimeout.let {
        // A timeout yields null, so the caller receives the error message as an ordinary return
        // value instead of a cancellation exception.
        withTimeoutOrNull(it) {
            requestAttestTokenPlusAsyncInner(context, source)
        } ?: errorMessage(Errors.TIMEOUT_ATTESTATION_PLUS)
    }
}
