/*
 * Extends the storage library's TeamCatalog with a lookup from a string name to a PropertyId,
 * restating the inherited definitions and team id accessors that DeviceCatalog implements.
 */
package com.quanerex.android.devices_sdk.devices.storage.local;

import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

import java.util.Map;

public interface TeamCatalogInterface extends TeamCatalog {

        PropertyId getPropertyIDByString(String stringId);

        @Override
        Map<PropertyId, DataDefinition> getDefinitions();

        @Override
        TeamId getTeamId();
}
