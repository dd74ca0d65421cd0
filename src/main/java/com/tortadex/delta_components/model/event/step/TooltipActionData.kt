/*
 * Holds a tooltip label and an optional event id; the TooltipActionTypeData variants reuse it for
 * each button or link.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class TooltipActionData(
    val label: String,
    val eventId: String? = null
)
