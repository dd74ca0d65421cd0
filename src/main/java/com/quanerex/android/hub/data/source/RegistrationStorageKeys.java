package com.quanerex.android.hub.data.source;

import com.quanerex.android.authentication.localstorage.catalog.CatalogBuilder;
import com.quanerex.android.local.storage.catalog.DataDefinition;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

import java.util.Map;

/**
 * Team and property ids that locate the registration id; a read after changing them no longer
 * finds ids written before. catalogInstance is the team's catalog that the app's storage is
 * configured with: the registration id, unencrypted.
 */
public class RegistrationStorageKeys implements TeamCatalog {
    public static final RegistrationStorageKeys catalogInstance = new RegistrationStorageKeys();
    public static final TeamId registrationCatalog = new TeamId("hub_registration");
    public static final PropertyId registrationIdKey = new PropertyId("hub_registration_id");

    @Override
    public TeamId getTeamId() {
        return registrationCatalog;
    }

    @Override
    public Map<PropertyId, DataDefinition> getDefinitions() {
        CatalogBuilder builder = new CatalogBuilder(registrationCatalog);
        builder.addProperty(registrationIdKey, "Registration hub attempt in progress", SecurityType.Unsecure.INSTANCE);
        return builder.definitions;
    }
}
