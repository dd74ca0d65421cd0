/*
 * Data for a conditional event: a Condition and the events for its true and false outcomes.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data

import com.quanerex.android.addresses.core.framework.flox.events.data.conditions.Condition
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

/**
 * Condition has no default, so it is required; either event list may be null.
 */
@Model
internal data class IfEventData(
    val condition: Condition,
    val onTrue: List<FloxEvent<*>>? = null,
    val onFalse: List<FloxEvent<*>>? = null
) : Serializable
