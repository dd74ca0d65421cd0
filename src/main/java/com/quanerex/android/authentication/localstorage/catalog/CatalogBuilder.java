/*
 * Collects ScopedDataDefinition entries for one team in a HashMap keyed by PropertyId, and
 * AuthPropertyCatalog then copies that map into its definitions.
 */
package com.quanerex.android.authentication.localstorage.catalog;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.ScopedDataDefinition;
import com.quanerex.android.local.storage.catalog.Scope;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamId;
import com.quanerex.android.local.storage.catalog.Ttl;

import java.util.HashMap;

public final class CatalogBuilder {
    public final TeamId teamId;
    public final HashMap definitions;

    public CatalogBuilder(TeamId teamId) {
        this.teamId = teamId;
        this.definitions = new HashMap<>();
    }

    /**
     * Only the id, description and security type vary between calls. The team, the 1024, the
     * Ttl(false, false, false, 15) and Scope.APP are the same for every entry. A second call with
     * the same id replaces the earlier entry.
     */
    public final void addProperty(PropertyId propertyIdName, String str, SecurityType securityType) {
        ScopedDataDefinition definition = new ScopedDataDefinition(propertyIdName, this.teamId, str, 1024, new Ttl(false, false, false, 15), Scope.APP, securityType);
        this.definitions.put(propertyIdName, definition);
    }
}
