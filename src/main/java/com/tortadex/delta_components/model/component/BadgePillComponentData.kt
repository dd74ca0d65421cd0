/*
 * Describes a badge pill component registered under the UI type badge_pill_component. It carries
 * text, an optional image id, the two event maps and an AndesBadgeComponentStyle.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = "badge_pill_component")
class BadgePillComponentData(
    val text: String,
    val imageId: String? = null,
    override val observedEvents: Map<String, Map<String, Any?>>?,
    override val postableEvents: Map<String, String>?,
    override val style: AndesBadgeComponentStyle
) : ComponentDataProtocol {

    /**
     * Names for the click and long-click events, each equal to its own constant name.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val EVENT_ON_LONG_CLICK = "ON_LONG_CLICK"
    }

}
