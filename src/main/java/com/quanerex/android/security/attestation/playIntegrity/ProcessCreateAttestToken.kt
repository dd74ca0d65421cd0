package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.security.attestation.AttestationTracker
import com.quanerex.android.security.attestation.playIntegrity.model.TokenResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

// Define a function that processes the Create Attest Token and returns a Pair of Strings.
internal suspend fun CoroutineScope.processCreateAttestToken(
    context: Context,
    source: String,
    tracker: AttestationTracker
): Pair<String?, String?> {
    // Request asynchronous attest token generation.
    val deferredTokenResult: Deferred<TokenResult?> =
        requestAttestTokenAsync(context, source, tracker)

    // Request asynchronous attest token plus generation.
    val deferredAttestTokenPlusResult: Deferred<String?> =
        requestAttestTokenPlusAsync(context, source)
    // Await the result of the deferredTokenResult.
    val deferredTokenResponse = deferredTokenResult.await()

    // Process the response from the token attestation
    val attestationToken: String? = processResponseAttestToken(
        deferredTokenResponse,
        context,
        source,
        tracker
    )

    // Await the result of the deferredAttestTokenPlusResult.
    val attestTokenPlusResult = deferredAttestTokenPlusResult.await()

    // Return a pair of attestation token and attestation token plus result.
    return Pair(attestationToken, attestTokenPlusResult)
}
