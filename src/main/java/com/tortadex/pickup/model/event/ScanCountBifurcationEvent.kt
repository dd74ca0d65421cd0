/*
 * Models a serializable step event that holds a minimum scan count, which defaults to 1, and two
 * required event names.
 */
package com.tortadex.pickup.model.event

import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.StepEventType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = ScanCountBifurcationEvent.TYPE)
data class ScanCountBifurcationEvent (
    var minScans: Int = 1,
    var eventOnFalse: String,
    var eventOnTrue: String
) : StepEvent(TYPE) {

    companion object {
        const val TYPE = "SCAN_COUNT_BIFURCATION"
    }
}
