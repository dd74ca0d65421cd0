/*
 * Declares the attestation storage team and its four property ids, and builds the catalog that
 * registers each property with a description and an unsecured security type. getTeamId and the
 * catalog builder use the same team id, so the definitions belong to the team this catalog
 * reports.
 */
package com.quanerex.android.security.attestation.playIntegrity.utils;

import com.quanerex.android.authentication.localstorage.catalog.CatalogBuilder;
import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

import java.util.Map;

/**
 * Fixed keys for attestation local storage. The strings are the keys, so renaming one changes
 * where values are read and written. The team's catalog holds the four properties, unencrypted.
 */
public class AttestationStorageKeys implements TeamCatalog {
    /**
     * The team id that scopes all four properties below, both in getTeamId and in the builder.
     */
    public static final TeamId attestationKey = new TeamId("security_attestation");
    public static final PropertyId attestTokenKey = new PropertyId("security_attest_token");
    public static final PropertyId linkSeedKey = new PropertyId("security_link_seed");
    public static final PropertyId publicKeyKey = new PropertyId("security_public_key");
    public static final PropertyId attestTokenPlusKey = new PropertyId("security_attest_token_plus");

    @Override
    public TeamId getTeamId() {
        return attestationKey;
    }

    @Override
    public Map<PropertyId, DataDefinition> getDefinitions() {
        // A new builder is made on each call, so the definitions are rebuilt every time rather
        // than kept between calls.
        CatalogBuilder builder = new CatalogBuilder(attestationKey);
        builder.addProperty(attestTokenKey, "Current attest token", SecurityType.Unsecure.INSTANCE);
        builder.addProperty(linkSeedKey, "Link seed that signs the attest token", SecurityType.Unsecure.INSTANCE);
        builder.addProperty(publicKeyKey, "Attestation plus public key", SecurityType.Unsecure.INSTANCE);
        builder.addProperty(attestTokenPlusKey, "Attestation plus token", SecurityType.Unsecure.INSTANCE);
        // The returned map holds exactly the four properties added above, keyed by their property
        // ids.
        return builder.definitions;
    }
}
