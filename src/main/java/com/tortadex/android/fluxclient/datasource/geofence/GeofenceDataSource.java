/*
 * Declares an empty interface that GeofenceDataSourceImpl implements; it has no members.
 */
package com.tortadex.android.fluxclient.datasource.geofence;

public interface GeofenceDataSource {
}
