/*
 * Hands a cached attest token, fixed at construction, to a suspending callback when invoked, so
 * each call passes the same token.
 */
package com.quanerex.android.security.attestation.playIntegrity

import com.quanerex.android.security.attestation.playIntegrity.model.CachedAttestToken

class GetAttestTokenCacheAction(
    private val callbackPrepare: suspend (CachedAttestToken) -> Unit,
    private val attestToken: CachedAttestToken
) {
    suspend operator fun invoke() {
        callbackPrepare.invoke(attestToken)
    }
}
