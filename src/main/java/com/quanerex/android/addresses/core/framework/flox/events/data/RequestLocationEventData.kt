/*
 * Describes a location request for one brick, with optional event lists to run on success or when
 * permissions are denied.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

/**
 * Permission is requested by default when missing.
 */
@Model
data class RequestLocationEventData(
    val brickId: String = "",
    val requestPermissionIfNotGranted: Boolean = true,
    val onSuccess: List<FloxEvent<*>>? = null,
    val onPermissionsDenied: List<FloxEvent<*>>? = null
) : Serializable
