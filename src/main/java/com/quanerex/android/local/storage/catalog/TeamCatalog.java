package com.quanerex.android.local.storage.catalog;

import java.util.Map;

/**
 * The data definitions of a team, keyed by property ID.
 */
public interface TeamCatalog {
    TeamId getTeamId();

    Map<PropertyId, DataDefinition> getDefinitions();
}
