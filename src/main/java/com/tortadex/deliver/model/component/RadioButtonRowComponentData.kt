/*
 * Holds the data for a list row with a radio button. It is built from styled text, spacing for the
 * button, an optional left icon and an optional separator, plus the style and event maps that
 * ComponentDataProtocol requires. The RowType annotation ties the class to the
 * radio_button_row_component UI type. The equals, hashCode and toString methods are written by
 * hand over all seven properties, so rows behave as values.
 */
package com.tortadex.deliver.model.component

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
    val leftIcon: String? = null,
    val separator: SeparatorComponentData? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
) : ComponentDataProtocol {
    /**
     * Two rows are equal only when every property matches, and the separator and nested maps are
     * compared by their own equals.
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
     * Folds the seven property hashes in declaration order with multiplier 31, using 0 for each
     * null. After text hash h and spacing hash s the result is 31*h+s, and every later null
     * property just multiplies it by 31.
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

    override fun toString(): String {
        return "RadioButtonRowComponentData(" +
                "text=$text, " +
                "radioButtonSpacing=$radioButtonSpacing, " +
                "leftIcon=$leftIcon, " +
                "separator=$separator, " +
                "style=$style, " +
                "postableEvents=$postableEvents, " +
                "observedEvents=$observedEvents)"
    }

    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
