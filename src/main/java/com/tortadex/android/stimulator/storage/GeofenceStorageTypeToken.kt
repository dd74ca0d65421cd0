/*
 * Gson type token preserving the List<GeofenceData> element type for JSON deserialization.
 */
package com.tortadex.android.stimulator.storage

import com.google.gson.reflect.TypeToken
import com.tortadex.stimulator.model.geofence.GeofenceData

internal class GeofenceStorageTypeToken : TypeToken<List<GeofenceData>>()
