/*
 * Builds the storage catalog for the screen-lock team. At construction it feeds the email and
 * block-type properties through a LocalStorageCatalogBuilder and keeps a copy of the resulting
 * definitions map. The TeamCatalog getters then return the team id and that fixed map.
 */
package com.quanerex.android.security.security_preferences.data.localstorage;

import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;
import com.quanerex.android.security.security_preferences.data.localstorage.catalog.LocalStorageCatalogBuilder;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class SecurityLocalStorageCatalog implements TeamCatalog {
    /**
     * Field initializers run before the constructor body, so this id is already set when the
     * builder below is created with it.
     */
    public final TeamId teamId = LocalStorageKeys.screenLockTeamId;
    public final Map definitions;
    public final LocalStorageCatalogBuilder catalogBuilder;

    public SecurityLocalStorageCatalog() {
        this.catalogBuilder = new LocalStorageCatalogBuilder(this.teamId);
        this.catalogBuilder.addDefinition(LocalStorageKeys.emailProperty, "User session email");
        this.catalogBuilder.addDefinition(LocalStorageKeys.blockTypeProperty, "Block type user");
        // toMap copies the builder's map, so any later addDefinition on catalogBuilder does not
        // change what getDefinitions returns.
        this.definitions = MapsKt.toMap(this.catalogBuilder.definitions);
    }

    @Override
    public TeamId getTeamId() {
        return this.teamId;
    }

    @Override
    public Map getDefinitions() {
        return this.definitions;
    }
}
