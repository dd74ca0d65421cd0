/*
 * Declares the storage catalog for the deeplink data: one team namespace and three property ids,
 * each registered with a description and SecurityType.Unsecure. DeeplinksRepository uses these
 * same PropertyId constants as keys for its reads and writes.
 */
package com.quanerex.android.mlwebkit.page.deafultqueryparams.storage;

import com.quanerex.android.authentication.localstorage.catalog.CatalogBuilder;
import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

import java.util.Map;

public final class DeeplinksStorageKeys implements TeamCatalog {
    /**
     * Shared instance of this catalog; the ids below are static, so every instance reports the
     * same namespace and definitions.
     */
    public static final DeeplinksStorageKeys delegate = new DeeplinksStorageKeys();

    public static final TeamId storeNamespace = new TeamId("webkit-android");

    public static final PropertyId internalDeeplinksKey = new PropertyId("internal_deeplinks");

    public static final PropertyId platformIdKey = new PropertyId("platform_id");

    public static final PropertyId internalDeeplinksScopeKey = new PropertyId("internal_deeplinks_scope");

    @Override
    public TeamId getTeamId() {
        return storeNamespace;
    }

    @Override
    public Map<PropertyId, DataDefinition> getDefinitions() {
        // A new builder is made on each call, so each call returns a freshly built definitions
        // map.
        CatalogBuilder builder = new CatalogBuilder(storeNamespace);
        builder.addProperty(internalDeeplinksKey, "Default query params configuration and its download date", SecurityType.Unsecure.INSTANCE);
        builder.addProperty(platformIdKey, "Platform id of the internal deeplinks", SecurityType.Unsecure.INSTANCE);
        builder.addProperty(internalDeeplinksScopeKey, "Environment of the internal deeplinks configuration", SecurityType.Unsecure.INSTANCE);
        return builder.definitions;
    }
}
