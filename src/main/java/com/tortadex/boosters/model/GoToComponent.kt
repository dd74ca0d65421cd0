/*
 * Holds the data for a component tagged with the "go_to_component" ui type: an icon string, a
 * styled title, and optional event maps and style that default to null.
 */
package com.tortadex.boosters.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = "go_to_component")
data class GoToComponent(
    val icon: String,
    val title: StyleableText,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: GoToComponentStyle? = null
) : ComponentDataProtocol {
    companion object {
        /**
         * The only event name this component declares; its value is "ON_CLICK".
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
