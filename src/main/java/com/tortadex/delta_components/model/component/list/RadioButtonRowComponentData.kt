package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Class that represents a Row with a radio button and a text.
 * @property text A text or styled texts to the text component.
 * @property radioButtonSpacing A spacing configuration for the radio button.
 * @property leftIcon The left icon.
 * @property separator A horizontal row separator.
 * @property style A [ComponentStyle] for this component.
 * @property postableEvents A map of event IDs for events triggered by this
 * component, and the destination for those events.
 * @property observedEvents A map of events the component will listen to.
 */
@RowType(uiType = "radio_button_row_component")
@Model
data class RadioButtonRowComponentData(
    val text: StyleableText,
    val radioButtonSpacing: ComponentSpacing,
    val leftIcon: String? = null,
    val separator: SeparatorComponentData? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
) : ComponentDataProtocol {

    /**
     * Each status value repeats its own constant name, but the click event ID is "ON_CLICK",
     * without the EVENT_ prefix, so a key built from the constant name would not match it. Use the
     * constants rather than retyping these strings, since a single changed letter makes a
     * different status or event.
     */
    companion object {

        // Status
        const val STATUS_IDLE = "STATUS_IDLE"
        const val STATUS_DISABLED = "STATUS_DISABLED"
        const val STATUS_ERROR = "STATUS_ERROR"

        // Event
        const val EVENT_ON_CLICK = "ON_CLICK"

    }

}
