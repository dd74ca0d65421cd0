/*
 * Describes one stimulus event by id, type and frequency, with nested ExecutionTypeData and an
 * optional data map, null by default.
 */
package com.tortadex.stimulator.model

import com.tortadex.stimulator.model.enums.EventType
import com.tortadex.stimulator.model.enums.FrequencyType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class StimulusEventData(
    val id: String,
    val type: EventType,
    val frequency: FrequencyType,
    val executionType: ExecutionTypeData,
    val data: Map<String, Any>? = null
)
