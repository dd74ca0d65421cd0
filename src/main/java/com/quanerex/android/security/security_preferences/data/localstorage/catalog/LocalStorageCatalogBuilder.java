/*
 * Collects per-property storage definitions for one team, keyed by property id. Every definition
 * it creates gets the same fixed settings, and only the property and description vary.
 */
package com.quanerex.android.security.security_preferences.data.localstorage.catalog;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.Scope;
import com.quanerex.android.local.storage.catalog.ScopedDataDefinition;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamId;
import com.quanerex.android.local.storage.catalog.Ttl;

import java.util.HashMap;

public final class LocalStorageCatalogBuilder {
    /**
     * Keyed by PropertyId. Calling addDefinition again with an equal property id replaces the
     * earlier entry.
     */
    public final HashMap definitions;
    public final TeamId teamId;

    public LocalStorageCatalogBuilder(TeamId teamId) {
        this.teamId = teamId;
        this.definitions = new HashMap();
    }

    /**
     * Each definition uses AES-256-GCM, the app scope, the size value 1024 and the same Ttl
     * arguments; only the property id and description come from the caller.
     */
    public final void addDefinition(PropertyId propertyIdName, String description) {
        SecurityType.Aes256Gcm securityType = SecurityType.Aes256Gcm.INSTANCE;
        ScopedDataDefinition definition = new ScopedDataDefinition(propertyIdName, this.teamId, description, 1024, new Ttl(false, true, false, 13), Scope.APP, securityType);
        this.definitions.put(propertyIdName, definition);
    }
}
