/*
 * Data model for the levels line component: a default level string and a string-to-string colour
 * map, with event maps and an optional style.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Tagged with ComponentType instead of RowType, unlike the list row models.
 */
@ComponentType(uiType = "levels_line_component")
@Model
data class LevelsLinesComponent(
    var levelDefault: String,
    var listColors: Map<String, String>,
    override val observedEvents: Map<String, Map<String, Any>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: LevelsLinesComponentStyle? = null,
) : ComponentDataProtocol
