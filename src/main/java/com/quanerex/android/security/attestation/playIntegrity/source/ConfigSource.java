/*
 * Lazily reads the cached attest token from the JSON store under attestTokenKey and keeps it in
 * memory after the first successful load.
 */
package com.quanerex.android.security.attestation.playIntegrity.source;

import com.quanerex.android.accountrecovery.networking.JsonTokenStore;
import com.quanerex.android.security.attestation.playIntegrity.model.CachedAttestToken;
import com.quanerex.android.security.attestation.playIntegrity.utils.AttestationStorageKeys;

public final class ConfigSource extends JsonTokenStore {
    public CachedAttestToken config;

    public final CachedAttestToken getConfig() {
        CachedAttestToken cachedAttestToken = this.config;
        if (cachedAttestToken == null) {
            // A null load is not kept in the field, so later calls read the store again until a
            // value is found. A non-null field, however it was set, skips the store.
            cachedAttestToken = (CachedAttestToken) loadObject(AttestationStorageKeys.attestTokenKey, CachedAttestToken.class);
            if (cachedAttestToken != null) {
                this.config = cachedAttestToken;
            } else {
                cachedAttestToken = null;
            }
        }
        return cachedAttestToken;
    }
}
