/*
 * Holds a brick's list of events and merges a newer copy into itself through update.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.addresses.core.framework.flox.core.FloxUpdatableModel
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

@Model
data class EventBrickData(
    var events: List<FloxEvent<*>>? = null
) : FloxUpdatableModel<EventBrickData>, Serializable {
    override var lastUpdate: EventBrickData? = null

    override fun update(
        data: EventBrickData?
    ) {
        super.update(data)
        // Runs after the inherited update; a null incoming list keeps the current events rather
        // than clearing them.
        events = data?.events ?: events
    }
}
