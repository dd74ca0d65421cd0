package com.quanerex.android.addresses.core.model

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable
import java.util.Date

/** Where an address lies, with how and when that was found. */
@Model
data class GeolocationModel(
    val type: String? = null,
    val lastUpdated: Date? = null,
    val source: String? = null,
    val latitude: Float? = null,
    val longitude: Float? = null
) : Serializable
