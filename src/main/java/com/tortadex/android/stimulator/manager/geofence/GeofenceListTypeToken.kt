package com.tortadex.android.stimulator.manager.geofence

import com.google.gson.reflect.TypeToken
import com.tortadex.stimulator.model.geofence.GeofenceData

/**
 * Gson type of a list of [GeofenceData].
 */
class GeofenceListTypeToken : TypeToken<List<GeofenceData>>()
