/*
 * Declares the local storage catalog for the portable widget team: one team id and two properties,
 * one for the widget data and one for a global switch state. Through TeamCatalog it exposes the id
 * and a map of property definitions built with CatalogBuilder. PortableWidgetLocalStore opens its
 * transactions with this same id and data property.
 */
package com.quanerex.android.portable_widget.data.local;

import com.quanerex.android.authentication.localstorage.catalog.CatalogBuilder;
import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

import java.util.Map;

/**
 * Local storage schema for portable widget data: the team's catalog holds the widget data and the
 * global switch state, unencrypted.
 */
public final class PortableWidgetStorageSchema implements TeamCatalog {

    public static final TeamId catalog = new TeamId("portable_widget");

    /**
     * Stored values are found by these key strings, so changing one leaves data saved under the
     * old key unread.
     */
    public static final PropertyId dataTable = new PropertyId("portable_widget_data");

    public static final PropertyId globalSwitchTable = new PropertyId("portable_widget_global_switch_sate");

    @Override
    public TeamId getTeamId() {
        return catalog;
    }

    @Override
    public Map<PropertyId, DataDefinition> getDefinitions() {
        // Each property is registered under this catalog's id with a description and the Unsecure
        // security type.
        CatalogBuilder builder = new CatalogBuilder(catalog);
        builder.addProperty(dataTable, "Portable widget data", SecurityType.Unsecure.INSTANCE);
        builder.addProperty(globalSwitchTable, "Portable widget global switch state", SecurityType.Unsecure.INSTANCE);
        return builder.definitions;
    }
}
