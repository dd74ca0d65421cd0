package com.quanerex.android.security.attestation.playIntegrity.source;

import com.quanerex.android.security.attestation.playIntegrity.model.CachedAttestToken;
import com.quanerex.android.security.attestation.playIntegrity.utils.AttestationStorageKeys;

/**
 * The attestation service's token holder (the role that the merged de.greenrobot.event.g played):
 * the current attest token, in memory and in storage, and the link seed that signs it.
 */
public final class AttestationTokenStore {
    public final ConfigSource configSource;
    public final LinkSeedSource linkSeedSource;

    public AttestationTokenStore(ConfigSource configSource, LinkSeedSource linkSeedSource) {
        this.configSource = configSource;
        this.linkSeedSource = linkSeedSource;
    }

    /** The current token: the one in memory, else the stored one. */
    public CachedAttestToken getToken() {
        return configSource.getConfig();
    }

    /** Makes the token current, in memory and in storage. */
    public void storeToken(CachedAttestToken token) {
        configSource.config = token;
        configSource.saveObject(AttestationStorageKeys.attestTokenKey, token);
    }
}
