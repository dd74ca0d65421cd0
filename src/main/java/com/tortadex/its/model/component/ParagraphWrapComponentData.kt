/*
 * Immutable data model for a paragraph component tagged with the UI type string
 * paragraph_wrap_content_component. It holds required text, an optional icon on each side, and the
 * style and event maps that ComponentDataProtocol requires. Every field except text defaults to
 * null, so text alone is enough to build it.
 */
package com.tortadex.its.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.Icon
import com.tortadex.delta_components.model.component.ParagraphComponentStyle
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = "paragraph_wrap_content_component")
data class ParagraphWrapComponentData(
    val text: String,
    val leftIcon: Icon? = null,
    val rightIcon: Icon? = null,
    override val style: ParagraphComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
) : ComponentDataProtocol {

    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val EVENT_ON_LONG_CLICK = "ON_LONG_CLICK"
    }
}
