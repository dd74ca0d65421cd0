/*
 * Data for a fade event on the brick whose id is brickId.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data

import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Visibility
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

/**
 * Defaults are a duration of 400 and GONE for the hidden state; a null onComplete means no events
 * follow.
 */
@Model
internal data class FadeEventData(
    val brickId: String = "",
    val duration: Long = 400L,
    val invisibilityType: Visibility = Visibility.GONE,
    val onComplete: List<FloxEvent<*>>? = null,
) : Serializable
