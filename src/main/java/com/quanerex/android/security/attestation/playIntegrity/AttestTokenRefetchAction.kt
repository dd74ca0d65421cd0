/*
 * Runs the attestation service's shared prepare step in refetch mode, passing a previously cached
 * token as the request body.
 */
package com.quanerex.android.security.attestation.playIntegrity

import android.content.Context
import com.quanerex.android.security.attestation.AttestationTracker
import com.quanerex.android.security.attestation.RunningMode
import com.quanerex.android.security.attestation.playIntegrity.model.CachedAttestToken

internal suspend fun attestTokenRefetchAction(
    context: Context,
    source: String,
    tracker: AttestationTracker,
    requestBody: CachedAttestToken
) {
    // Any exception from executePrepare reaches the caller unhandled.
    AttestationServiceImpl.executePrepare(
        context,
        source,
        RunningMode.REFETCH,
        tracker,
        requestBody
    )
}
