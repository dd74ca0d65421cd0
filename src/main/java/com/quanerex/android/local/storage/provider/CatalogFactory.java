/*
 * Creates data definitions and looks them up in the application catalog. findDefinition scans the
 * catalog's team catalogs in order, takes the first one whose team id equals the requested team,
 * and reads the definition for the property id from its map. It returns null and logs a warning
 * when either the team or the property is missing. createDefaultCatalog builds an unsecured,
 * app-scoped definition for a given id and team.
 */
package com.quanerex.android.local.storage.provider;

import com.quanerex.android.commons.logging.Log;
import com.quanerex.android.commons.logging.Logger;
import com.quanerex.android.local.storage.catalog.ApplicationCatalog;
import com.quanerex.android.local.storage.catalog.BaseDataDefinition;
import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.Scope;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;
import com.quanerex.android.local.storage.catalog.Ttl;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public abstract class CatalogFactory {
    public static final BaseDataDefinition createDefaultCatalog(PropertyId id, TeamId team) {
        // Uses an empty string, zero, Ttl(false, false, false, 15), Scope.APP and
        // SecurityType.Unsecure for every call; only id and team vary.
        return new BaseDataDefinition(id, team, "", 0, new Ttl(false, false, false, 15), Scope.APP, SecurityType.Unsecure.INSTANCE);
    }

    public static final DataDefinition findDefinition(Configuration config, PropertyId id, TeamId team) {
        // config.catalog must be an ApplicationCatalog at runtime, or this cast throws
        // ClassCastException.
        ApplicationCatalog applicationCatalog = (ApplicationCatalog) config.catalog;
        Objects.requireNonNull(applicationCatalog);
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(team, "team");
        Iterator it = applicationCatalog.teamCatalogs.iterator();
        Object found;
        // A linear search that stops at the first match, so a later catalog with the same team id
        // is never looked at.
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (LandingUtils.equalsNullSafe(((TeamCatalog) found).getTeamId(), team)) {
                break;
            }
        }
        TeamCatalog teamCatalog = (TeamCatalog) found;
        DataDefinition definition = null;
        if (teamCatalog != null) {
            Map definitions = teamCatalog.getDefinitions();
            // A team whose definitions map is null is treated the same as a property that is not
            // in the map.
            if (definitions != null) {
                definition = (DataDefinition) definitions.get(id);
            }
        }
        // The warning carries only the tag and is skipped unless WARNING is loggable. Either way
        // the caller gets null.
        if (definition == null && Logger.isLoggable(Log.LogLevel.WARNING)) {
            Logger.warn("LocalStorage");
        }
        return definition;
    }
}
