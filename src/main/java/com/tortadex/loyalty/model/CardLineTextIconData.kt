/*
 * Holds data for a card line with a required styled text, optional description and icon, plus
 * optional events and style.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * description is private yet still a constructor property, so it counts in equals, hashCode and
 * copy.
 */
@ComponentType(uiType = "card_line_text_icon")
@Model
data class CardLineTextIconData(
    val text: StyleableText,
    private val description: StyleableText? = null,
    val icon: Icon? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: CardLineTextIconStyle? = null
) : ComponentDataProtocol
