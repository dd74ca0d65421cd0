/*
 * Declares the storage identifiers for single sign-on data as shared static constants: the team id
 * "auth_sso_data", the property id "single_sign_on_data" and an identity-only cache key object.
 */
package com.quanerex.android.authentication.devicesigning.data.source.catalog;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.Scope;
import com.quanerex.android.local.storage.catalog.StorageType;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * A catalog of SingleSignOn
 */
public abstract class SingleSignOnCatalog implements TeamCatalog {

    public static final Object cacheKey = new Object();

    public static final TeamId authSsoDataKey = new TeamId("auth_sso_data");

    public static final PropertyId singleSignOnDataKey = new PropertyId("single_sign_on_data");

    static {
        // Runs once at class load; if Scope.APP or StorageType.KVS were null, loading the class
        // would fail.
        LandingUtils.checkParameterNotNull(Scope.APP, "scope");
        LandingUtils.checkParameterNotNull(StorageType.KVS, "storageType");
    }
}
