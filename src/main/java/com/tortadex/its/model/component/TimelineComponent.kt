/*
 * Timeline component model tagged with the UI type timeline_component. It holds an ordered list of
 * points and two required spacing values: one between contents and one from a point to its
 * content. It also carries the protocol's optional event maps and a general ComponentStyle.
 */
package com.tortadex.its.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.SpacingValues
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = "timeline_component")
data class TimelineComponent(
        val points: List<TimelinePoint>,
        val spacingBetweenContents: SpacingValues,
        val spacingFromPointToContent: SpacingValues,
        override val observedEvents: Map<String, Map<String, *>>? = null,
        override val postableEvents: Map<String, String>? = null,
        override val style: ComponentStyle? = null,
) : ComponentDataProtocol
