/*
 * Describes a close button component of the close_button_component UI type, with a required icon,
 * an optional position, and the shared style and event maps.
 */
package com.tortadex.listing.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(uiType = "close_button_component")
@Model
data class CloseButtonComponentData(
    val icon: Icon,
    val position: Position? = null,
    override val style: ComponentStyle? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null
) : ComponentDataProtocol {

    companion object {
        /**
         * Event key for a click on the close button.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
