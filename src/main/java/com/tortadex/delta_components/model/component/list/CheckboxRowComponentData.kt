/*
 * Describes a checkbox row inside a list. It holds the required styled text, plus an optional
 * paragraph style, event maps and initial state, and is tagged with the row type "checkbox_row".
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.component.ParagraphComponentStyle
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Unlike the other list models this is a plain class rather than a data class, so equality is by
 * reference, not by field values.
 */
@RowType(uiType = "checkbox_row")
@Model
class CheckboxRowComponentData(
    val text: StyleableText,
    override val style: ParagraphComponentStyle? = null,
    override val postableEvents: MutableMap<String, String>? = null,
    override val observedEvents: MutableMap<String, out MutableMap<String, *>>? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent {
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
