/*
 * Declares the local-storage catalog for the notification-permission helpers under one team id.
 * getDefinitions registers the first-run flag and, for each prompt, a date property and a
 * frequency property, all of them unsecured.
 */
package com.quanerex.android.notifications_helpers.notifications_permissions.utils;

import com.quanerex.android.authentication.localstorage.catalog.CatalogBuilder;
import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

import java.util.Map;

/**
 * Object containing the permission storage keys, and the team's catalog.
 */
public final class PermissionsStorageKeys implements TeamCatalog {
    public static final PermissionsStorageKeys instance = null;
    public static final PropertyId firstTimeKey = new PropertyId("first_time");
    public static final TeamId catalog = new TeamId("com.quanerex.android.notifications_helpers.notifications_permissions");

    @Override
    public TeamId getTeamId() {
        return catalog;
    }

    /** The first-run flag and the dates and counts of the banner and of the modal contexts that the tree names. */
    @Override
    public Map<PropertyId, DataDefinition> getDefinitions() {
        CatalogBuilder builder = new CatalogBuilder(catalog);
        builder.addProperty(firstTimeKey, "Whether the permission modal's first run was seen", SecurityType.Unsecure.INSTANCE);
        // Each prompt adds two keys, so the catalog holds 1 + 3 × 2 = 7 entries. The prompt banner
        // yields date_banner and frequency_banner as Banner uses them, and modal_main yields
        // date_modal_main, the key PermissionsModal builds for a modal whose context is main. A
        // modal context not in this array gets keys the catalog does not declare.
        for (String prompt : new String[]{"banner", "modal_main", "modal_center_settings"}) {
            builder.addProperty(new PropertyId("date_" + prompt), "When the prompt was last dismissed", SecurityType.Unsecure.INSTANCE);
            builder.addProperty(new PropertyId("frequency_" + prompt), "Days the prompt waits after a dismissal", SecurityType.Unsecure.INSTANCE);
        }
        return builder.definitions;
    }
}
