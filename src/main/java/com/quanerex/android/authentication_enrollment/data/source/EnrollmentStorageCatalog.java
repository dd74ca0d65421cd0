/*
 * Declares the storage ids for enrollment data and the catalog that registers them with local
 * storage. The team id "auth_enrollment" and the two property ids are built once in the static
 * block and shared by every instance. getTeamId returns that team id, and getDefinitions maps both
 * properties to definitions under that team.
 */
package com.quanerex.android.authentication_enrollment.data.source;

import com.facebook.cache.common.e;
import com.quanerex.android.authentication.localstorage.catalog.CatalogBuilder;
import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

import java.util.Map;

/**
 * Storage ids for enrollment data, kept under the "auth_enrollment" team, and the team's catalog:
 * the two flags, unencrypted.
 */
public final class EnrollmentStorageCatalog implements TeamCatalog {
    public static final e cacheKey;
    public static final TeamId enrollmentKey;
    public static final PropertyId pendingEnrollmentKey;
    public static final PropertyId generatedCryptoKeysKey;
    static {
        e eVar = new e();
        cacheKey = eVar;
        TeamId teamId = new TeamId("auth_enrollment");
        enrollmentKey = teamId;
        PropertyId propertyId = new PropertyId("pending_enrollment");
        pendingEnrollmentKey = propertyId;
        PropertyId propertyId2 = new PropertyId("generated_crypto_keys");
        generatedCryptoKeysKey = propertyId2;
    }

    @Override
    public TeamId getTeamId() {
        return enrollmentKey;
    }

    @Override
    public Map<PropertyId, DataDefinition> getDefinitions() {
        // A new CatalogBuilder is created on each call, so the definitions are rebuilt from the
        // same static ids every time.
        CatalogBuilder builder = new CatalogBuilder(enrollmentKey);
        builder.addProperty(pendingEnrollmentKey, "Enrollment pending on the server", SecurityType.Unsecure.INSTANCE);
        builder.addProperty(generatedCryptoKeysKey, "Enrollment device keys generated", SecurityType.Unsecure.INSTANCE);
        return builder.definitions;
    }
}
