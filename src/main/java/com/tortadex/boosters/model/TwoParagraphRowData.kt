/*
 * Carries data for a row that shows optional text on the left and right with an optional icon
 * between them, registered under one ui type both as a list row and as a component.
 */
package com.tortadex.boosters.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Both annotations carry the same ui type string.
 */
@RowType(uiType = "boosters_two_paragraph_component_type")
@Model
@ComponentType(uiType = "boosters_two_paragraph_component_type")
data class TwoParagraphRowData(
    val leftText: StyleableText? = null,
    val rightText: StyleableText? = null,
    val centerIcon: Icon? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
) : ComponentDataProtocol {

    /**
     * Holds a tag suffix for the centre icon and the names of the left and right click events.
     */
    companion object {
        const val CENTER_ICON_TAG = "_center_icon"
        const val EVENT_ON_CLICK_LEFT = "ON_CLICK_LEFT"
        const val EVENT_ON_CLICK_RIGHT = "ON_CLICK_RIGHT"
    }
}
