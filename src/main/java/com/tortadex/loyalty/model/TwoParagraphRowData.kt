/*
 * Describes a row with required left and right texts and an optional centre icon, plus an optional
 * style and event maps. It is tagged both as a component type and as a row type, each with its own
 * uiType string. Getters expose the three content fields.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(uiType = "loyalty_two_paragraph_component_type")
@RowType(uiType = "loyalty_two_paragraph_component")
@Model
data class TwoParagraphRowData(
    private val leftText: StyleableText,
    private val rightText: StyleableText,
    private val centerIcon: Icon? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
) : ComponentDataProtocol {

    companion object {
        /**
         * The two texts have separate click event names, so a click on the left side can be told
         * apart from one on the right.
         */
        const val EVENT_ON_CLICK_LEFT = "ON_CLICK_LEFT"
        const val EVENT_ON_CLICK_RIGHT = "ON_CLICK_RIGHT"
    }

    fun getCenterIcon(): Icon? {
        return centerIcon
    }

    fun getLeftText(): StyleableText {
        return leftText
    }

    fun getRightText(): StyleableText {
        return rightText
    }
}
