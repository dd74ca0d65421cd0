/*
 * Holds the data for a radio button row: a required title, an optional description and button
 * spacing, and the style and event maps from ComponentDataProtocol. Every optional field defaults
 * to null, so callers may leave them out.
 */
package com.tortadex.registration.model.component.row

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@RowType(uiType = "radio_button_row_component")
data class RadioButtonRowComponentData(
    val title: StyleableText,
    val description: StyleableText? = null,
    val radioButtonSpacing: ComponentSpacing? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any>>? = null
) : ComponentDataProtocol {
    companion object {
        /**
         * Names the click event for this row type.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
