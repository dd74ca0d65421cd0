/*
 * Content model with an optional subtitle and optional schedule info, each null by default, plus
 * the protocol's event maps and style. It has no ComponentType annotation, unlike
 * TimelineComponent.
 */
package com.tortadex.its.model.component

import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class TimelinePointDescriptionContent(
    val subtitle: StyleableText? = null,
    val scheduleInfo: TimelinePointScheduleInfo? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: ComponentStyle? = null
) : ComponentDataProtocol {

    /**
     * Clicks on the description and on the schedule get separate event names.
     */
    companion object {
        const val EVENT_ON_CLICK_DESCRIPTION = "ON_CLICK_DESCRIPTION"
        const val EVENT_ON_CLICK_SCHEDULE = "ON_CLICK_SCHEDULE"
    }
}
