/*
 * Defines the local storage keys for internal deeplinks and registers them in a catalog under the
 * webkit-android team id; getDefinitions builds a fresh map from the three property ids on every
 * call.
 */
package com.quanerex.android.mlwebkit.internaldeeplinks.storage;

import com.quanerex.android.authentication.localstorage.catalog.CatalogBuilder;
import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

import java.util.Map;

/**
 * Local storage keys used by the internal deeplinks, and the team's catalog.
 */
public final class DeeplinksStorageKeys implements TeamCatalog {

    /**
     * Shared instance; the class has no state, so any instance yields the same team id and
     * definitions.
     */
    public static final DeeplinksStorageKeys defaultConfig = new DeeplinksStorageKeys();

    public static final TeamId webkitAndroidCatalog = new TeamId("webkit-android");

    public static final PropertyId configDeeplinks = new PropertyId("config_deeplinks");

    public static final PropertyId platformIdKey = new PropertyId("platform_id");

    public static final PropertyId internalDeeplinksScope = new PropertyId("internal_deeplinks_scope");

    @Override
    public TeamId getTeamId() {
        return webkitAndroidCatalog;
    }

    @Override
    public Map<PropertyId, DataDefinition> getDefinitions() {
        // Each property is registered as Unsecure; config_deeplinks is described as the
        // configuration with its download date, the same pair that DeeplinkLocalStorage holds.
        CatalogBuilder builder = new CatalogBuilder(webkitAndroidCatalog);
        builder.addProperty(configDeeplinks, "Internal deeplinks configuration and its download date", SecurityType.Unsecure.INSTANCE);
        builder.addProperty(platformIdKey, "Platform id of the internal deeplinks", SecurityType.Unsecure.INSTANCE);
        builder.addProperty(internalDeeplinksScope, "Environment of the internal deeplinks configuration", SecurityType.Unsecure.INSTANCE);
        return builder.definitions;
    }
}
