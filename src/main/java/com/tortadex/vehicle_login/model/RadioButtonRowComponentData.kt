/*
 * Models a row that shows one styled text. It is registered under the "radio_button_row_component"
 * row type and is serializable through @Model. Style and the event maps come from the component
 * protocol and default to null. Equality, hashing and the string form all cover the same four
 * properties.
 */
package com.tortadex.vehicle_login.model

import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@RowType(uiType = "radio_button_row_component")
class RadioButtonRowComponentData(
    val text: StyleableText,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
) : ComponentDataProtocol {

    /**
     * Click event key; nothing in this class reads it.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
    }

    /**
     * The is-check also admits subclass instances, and the event maps compare by their entries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadioButtonRowComponentData) return false

        if (text != other.text) return false
        if (style != other.style) return false
        if (postableEvents != other.postableEvents) return false
        if (observedEvents != other.observedEvents) return false

        return true
    }

    /**
     * With only text set, the three null properties each add 0, giving text.hashCode() * 29791.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (postableEvents?.hashCode() ?: 0)
        result = 31 * result + (observedEvents?.hashCode() ?: 0)
        return result
    }

    /**
     * The split literals join into one line in the same format as the other models.
     */
    override fun toString(): String {
        return "RadioButtonRowComponentData(" +
            "text=$text, " +
            "style=$style, " +
            "postableEvents=$postableEvents, " +
            "observedEvents=$observedEvents)"
    }
}
