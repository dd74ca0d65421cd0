/*
 * Registers the driver.experience team's storage catalog. Static ids name the team and its four
 * properties, and getDefinitions builds a map describing each property.
 */
package com.tortadex.android.stimulator.storage.catalogs;

import com.quanerex.android.authentication.localstorage.catalog.CatalogBuilder;
import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

import java.util.Map;

/**
 * The string ids name stored data; changing one stops reading anything saved under the old id.
 * The catalog defines the four stimulator lists, unencrypted.
 */
public class StimulatorCatalogs implements TeamCatalog {
    /**
     * Every property below is registered under this team, and getTeamId returns this same object.
     */
    public static final TeamId driverExperience = new TeamId("driver.experience");
    public static final PropertyId eventsCache = new PropertyId("events_cache");
    public static final PropertyId geofenceCache = new PropertyId("geofence_cache");
    public static final PropertyId executedEventsCache = new PropertyId("executed_events_cache");
    public static final PropertyId scheduledEventsCache = new PropertyId("scheduled_events_cache");

    @Override
    public TeamId getTeamId() {
        return driverExperience;
    }

    @Override
    public Map<PropertyId, DataDefinition> getDefinitions() {
        // Each call builds the map anew from the static ids, so it always lists these four
        // properties.
        CatalogBuilder builder = new CatalogBuilder(driverExperience);
        builder.addProperty(eventsCache, "Fetched stimulus events", SecurityType.Unsecure.INSTANCE);
        builder.addProperty(geofenceCache, "Registered stimulus geofences", SecurityType.Unsecure.INSTANCE);
        builder.addProperty(executedEventsCache, "Executed one-time stimulus events", SecurityType.Unsecure.INSTANCE);
        builder.addProperty(scheduledEventsCache, "Scheduled stimulus timers", SecurityType.Unsecure.INSTANCE);
        // Returns the builder's definitions keyed by PropertyId. Adding a property takes a new
        // PropertyId constant plus an addProperty call here.
        return builder.definitions;
    }
}
