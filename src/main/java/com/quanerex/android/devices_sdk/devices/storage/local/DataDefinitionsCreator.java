/*
 * Builds and collects storage data definitions for one team. Each addDataDefinition call wraps a
 * property id and description in a ScopedDataDefinition with a fixed size of 1024, a fixed Ttl,
 * app scope and the Aes128Gcm security type. The result is stored by property id in a concurrent
 * map, which getDataDefinitions hands out directly.
 */
package com.quanerex.android.devices_sdk.devices.storage.local;

import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.Scope;
import com.quanerex.android.local.storage.catalog.ScopedDataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamId;
import com.quanerex.android.local.storage.catalog.Ttl;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class DataDefinitionsCreator implements DataDefinitionsCreatorInterface {

    private final ConcurrentHashMap<PropertyId, DataDefinition> dataDefinitions;
    private static final int SIZE = 1024;
    private final TeamId teamId;

    public DataDefinitionsCreator(TeamId teamId) {
        dataDefinitions = new ConcurrentHashMap<>();
        this.teamId = teamId;
    }

    @Override
    public void addDataDefinition(PropertyId propertyId, String description) {
        ScopedDataDefinition definition = new ScopedDataDefinition(propertyId,
                teamId,
                description,
                SIZE,
                new Ttl(false, false, false, 15),
                Scope.APP,
                SecurityType.Aes128Gcm.INSTANCE);

        // Replaces any definition already stored under the same id; a null id throws
        // NullPointerException, as ConcurrentHashMap allows no null keys.
        dataDefinitions.put(propertyId, definition);
    }



    @Override
    public Map<PropertyId, DataDefinition> getDataDefinitions() {
        // Returns the live map, not a copy, so callers see later additions.
        return dataDefinitions;
    }
}
