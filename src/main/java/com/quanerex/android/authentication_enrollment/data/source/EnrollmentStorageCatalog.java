package com.quanerex.android.authentication_enrollment.data.source;

import com.facebook.cache.common.e;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

/**
 * Storage ids for enrollment data, kept under the "auth_enrollment" team.
 */
public abstract class EnrollmentStorageCatalog implements TeamCatalog {
    public static final e cacheKey;
    public static final TeamId enrollmentKey;
    public static final PropertyId pendingEnrollmentKey;
    public static final PropertyId generatedCryptoKeysKey;
    static {
        // All keys are made once at class load and shared by every user of this class.
        e eVar = new e();
        cacheKey = eVar;
        TeamId teamId = new TeamId("auth_enrollment");
        enrollmentKey = teamId;
        // Stored entries are found by these id strings. A renamed id no longer matches entries
        // saved under the old one.
        PropertyId propertyId = new PropertyId("pending_enrollment");
        pendingEnrollmentKey = propertyId;
        PropertyId propertyId2 = new PropertyId("generated_crypto_keys");
        generatedCryptoKeysKey = propertyId2;
    }
}
