/*
 * Step event of type TRACK_EVENT carrying a track definition and an optional string map of extra
 * data keys, null by default.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model
import com.tortadex.delta_components.model.event.track.TracksDefinitionModel

@StepEventType(eventType = "TRACK_EVENT")
@Model
data class TrackEvent(
    val track: TracksDefinitionModel,
    val extraDataKeys: Map<String, String>? = null
) : StepEvent(eventType = "TRACK_EVENT")
