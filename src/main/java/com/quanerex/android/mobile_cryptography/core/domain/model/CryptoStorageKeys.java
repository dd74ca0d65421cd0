package com.quanerex.android.mobile_cryptography.core.domain.model;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

public abstract class CryptoStorageKeys implements TeamCatalog {

    public static final Object instanceLock = new Object();

    public static final TeamId cryptoStore;

    public static final PropertyId keyPairEntry;

    public static final PropertyId secretKeyEntry;

    static {
        cryptoStore = new TeamId("mobile_arq_crypto");
        keyPairEntry = new PropertyId("crypto_keypair");
        secretKeyEntry = new PropertyId("crypto_secret_key");
    }
}
