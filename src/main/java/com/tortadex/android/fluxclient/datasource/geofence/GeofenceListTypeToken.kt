/*
 * Gives Gson a type token for deserializing lists of GeofenceData.
 */
package com.tortadex.android.fluxclient.datasource.geofence

import com.google.gson.reflect.TypeToken
import com.tortadex.android.golf.event.geofence.GeofenceData

class GeofenceListTypeToken : TypeToken<List<GeofenceData>>()
