/*
 * Marks the cached attest token in the shared config source as valid and saves it back.
 */
package com.quanerex.android.security.attestation.playIntegrity

import com.quanerex.android.security.attestation.playIntegrity.model.CachedAttestToken
import com.quanerex.android.security.attestation.playIntegrity.utils.AttestationStorageKeys

class ChangeUseAction {
    suspend operator fun invoke() {
        val configSource = AttestationServiceImpl.eventBus.configSource
        val cachedAttestToken: CachedAttestToken? = configSource.getConfig()
        // With no cached token nothing is written.
        cachedAttestToken?.let {
            cachedAttestToken.valid = true
            configSource.saveObject(AttestationStorageKeys.attestTokenKey, it)
        }
    }
}
