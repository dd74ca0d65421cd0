package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

/**
 * A point on the map, as the selector map and the location request hand it to the form.
 */
@Model
data class CoordinatesData(
    val latitude: Double,
    val longitude: Double
) : Serializable
