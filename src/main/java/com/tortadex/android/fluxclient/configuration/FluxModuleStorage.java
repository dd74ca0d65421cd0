package com.tortadex.android.fluxclient.configuration;

import android.content.Context;

import com.tortadex.android.charlie_toolkit.storage.SharedPreferencesStorage;
import com.tortadex.android.fluxclient.datasource.geofence.GeofenceDataSourceImpl;

/**
 * FluxClientConfigurator.defaultConfig: a module's lasting store, reached without its service
 * container (the geofence receiver and resetSession). It is the module's installation file, the
 * one that FluxServiceContainer keeps apart from the session file.
 */
public final class FluxModuleStorage {

    public final GeofenceDataSourceImpl getModuleStorage(Context context, String moduleName) {
        return new GeofenceDataSourceImpl(new SharedPreferencesStorage(context.getSharedPreferences(moduleName + "INSTALLATION", Context.MODE_PRIVATE)));
    }
}
