/*
 * Content model with a required StyleableText plus the protocol's optional event maps and style.
 * It declares no event-name constants, unlike the description content.
 */
package com.tortadex.its.model.component

import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class TimelinePointTitleContent(
    val text: StyleableText,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: ComponentStyle? = null
) : ComponentDataProtocol
