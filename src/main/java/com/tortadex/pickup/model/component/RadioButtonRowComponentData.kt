/*
 * Holds the data for a radio button row: its styleable text, the spacing around the radio button,
 * an optional left icon and separator, plus style and event maps. The RowType annotation tags it
 * with radio_button_row_component. leftIcon is private, so outside this class it shows up only
 * through toString, equals and hashCode. text and radioButtonSpacing are the only properties
 * without defaults.
 */
package com.tortadex.pickup.model.component

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@RowType(uiType = "radio_button_row_component")
class RadioButtonRowComponentData(
    val text: StyleableText,
    val radioButtonSpacing: ComponentSpacing,
    private val leftIcon: String? = null,
    val separator: SeparatorComponentData? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any>>? = null
) : ComponentDataProtocol {

    /**
     * Name of the click event; its value equals its name.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
    }

    override fun toString(): String {
        return "RadioButtonRowComponentData(text=$text, radioButtonSpacing=$radioButtonSpacing, leftIcon=$leftIcon, separator=$separator, style=$style, postableEvents=$postableEvents, observedEvents=$observedEvents)"
    }

    /**
     * All seven constructor properties take part in equality, leftIcon included, so two rows that
     * differ only in their private icon are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadioButtonRowComponentData) return false

        if (text != other.text) return false
        if (radioButtonSpacing != other.radioButtonSpacing) return false
        if (leftIcon != other.leftIcon) return false
        if (separator != other.separator) return false
        if (style != other.style) return false
        if (postableEvents != other.postableEvents) return false
        if (observedEvents != other.observedEvents) return false

        return true
    }

    /**
     * text and radioButtonSpacing are non-null and hash directly; every other property falls back
     * to 0 when null.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + radioButtonSpacing.hashCode()
        result = 31 * result + (leftIcon?.hashCode() ?: 0)
        result = 31 * result + (separator?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (postableEvents?.hashCode() ?: 0)
        result = 31 * result + (observedEvents?.hashCode() ?: 0)
        return result
    }
}
