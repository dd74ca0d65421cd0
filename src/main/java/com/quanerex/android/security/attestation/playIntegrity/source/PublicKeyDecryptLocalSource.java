/*
 * Returns the in-memory public key record, or reads it from the JSON store under publicKeyKey when
 * the field is null.
 */
package com.quanerex.android.security.attestation.playIntegrity.source;

import com.quanerex.android.accountrecovery.networking.JsonTokenStore;
import com.quanerex.android.security.attestation.attestationPlus.model.PublicKeyDecryptLocal;
import com.quanerex.android.security.attestation.playIntegrity.utils.AttestationStorageKeys;

public final class PublicKeyDecryptLocalSource extends JsonTokenStore {
    public PublicKeyDecryptLocal publicKeyDecryptLocal;

    public final PublicKeyDecryptLocal getPublicKeyDecryptLocal() {
        PublicKeyDecryptLocal publicKeyDecryptLocal = this.publicKeyDecryptLocal;
        if (publicKeyDecryptLocal == null) {
            // The loaded value is returned without being stored in the field, so every call made
            // while the field is null reads the store again.
            publicKeyDecryptLocal = (PublicKeyDecryptLocal) loadObject(AttestationStorageKeys.publicKeyKey, PublicKeyDecryptLocal.class);
        }
        return publicKeyDecryptLocal;
    }
}
