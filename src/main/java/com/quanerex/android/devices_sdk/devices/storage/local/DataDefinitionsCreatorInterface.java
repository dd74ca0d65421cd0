/*
 * Contract for a builder that records data definitions by property id and returns the collected
 * definitions as a map.
 */
package com.quanerex.android.devices_sdk.devices.storage.local;

import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;

import java.util.Map;

public interface DataDefinitionsCreatorInterface {
    void addDataDefinition(PropertyId propertyId, String description);

    Map<PropertyId, DataDefinition> getDataDefinitions();
}
