/*
 * Schedule text with an optional icon, which is given as a plain string.
 */
package com.tortadex.its.model.component

import com.tortadex.delta_components.model.component.StyleableText
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class TimelinePointScheduleInfo(
    val text: StyleableText,
    val icon: String? = null
)
