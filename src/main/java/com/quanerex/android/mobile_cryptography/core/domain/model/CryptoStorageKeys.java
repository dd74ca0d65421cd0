/*
 * Fixed storage ids shared by AliasProvider, RsaKeyService and SecretKeyService, which read these
 * statics to reach their entries. keyPairEntry holds the key-pair alias and secretKeyEntry the
 * Base64 secret key, both under the same team id. getDefinitions builds a new map on every call.
 */
package com.quanerex.android.mobile_cryptography.core.domain.model;

import com.quanerex.android.authentication.localstorage.catalog.CatalogBuilder;
import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

import java.util.Map;

/**
 * Storage ids of the device keys, kept under the "mobile_arq_crypto" team, and the team's catalog:
 * the key-pair alias and the secret key, encrypted at rest.
 */
public final class CryptoStorageKeys implements TeamCatalog {

    public static final Object instanceLock = new Object();

    public static final TeamId cryptoStore;

    public static final PropertyId keyPairEntry;

    public static final PropertyId secretKeyEntry;

    static {
        // Assigned once when the class initializes, so every service sees the same TeamId and
        // PropertyId instances.
        cryptoStore = new TeamId("mobile_arq_crypto");
        keyPairEntry = new PropertyId("crypto_keypair");
        secretKeyEntry = new PropertyId("crypto_secret_key");
    }

    @Override
    public TeamId getTeamId() {
        return cryptoStore;
    }

    @Override
    public Map<PropertyId, DataDefinition> getDefinitions() {
        // A new CatalogBuilder is made on each call, and both properties are registered with
        // Aes256Gcm security.
        CatalogBuilder builder = new CatalogBuilder(cryptoStore);
        builder.addProperty(keyPairEntry, "Alias of the device key pair", SecurityType.Aes256Gcm.INSTANCE);
        builder.addProperty(secretKeyEntry, "Device secret key", SecurityType.Aes256Gcm.INSTANCE);
        return builder.definitions;
    }
}
