package com.tortadex.android.stimulator.storage.catalogs;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

/**
 * The string ids name stored data; changing one stops reading anything saved under the old id.
 */
public abstract class StimulatorCatalogs implements TeamCatalog {
    public static final retrofit2.a converterFactory = new retrofit2.a();
    public static final TeamId driverExperience = new TeamId("driver.experience");
    public static final PropertyId eventsCache = new PropertyId("events_cache");
    public static final PropertyId geofenceCache = new PropertyId("geofence_cache");
    public static final PropertyId executedEventsCache = new PropertyId("executed_events_cache");
    public static final PropertyId scheduledEventsCache = new PropertyId("scheduled_events_cache");
}
