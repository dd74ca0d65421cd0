/*
 * Pairs an ExecutionType with an optional map of extra values, which defaults to null.
 */
package com.tortadex.stimulator.model

import com.tortadex.stimulator.model.enums.ExecutionType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ExecutionTypeData(
    val type: ExecutionType,
    val data: Map<String, Any>? = null
)
