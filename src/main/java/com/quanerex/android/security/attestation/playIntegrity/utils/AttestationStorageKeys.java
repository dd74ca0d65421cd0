package com.quanerex.android.security.attestation.playIntegrity.utils;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

/**
 * Fixed keys for attestation local storage. The strings are the keys, so renaming one changes
 * where values are read and written.
 */
public abstract class AttestationStorageKeys implements TeamCatalog {
    public static final TeamId attestationKey = new TeamId("security_attestation");
    public static final PropertyId attestTokenKey = new PropertyId("security_attest_token");
    public static final PropertyId linkSeedKey = new PropertyId("security_link_seed");
    public static final PropertyId publicKeyKey = new PropertyId("security_public_key");
    public static final PropertyId attestTokenPlusKey = new PropertyId("security_attest_token_plus");
}
