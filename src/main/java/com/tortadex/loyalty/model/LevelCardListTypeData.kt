/*
 * Data model for a level card list row: optional title and header icon, paragraph rows, a go-to
 * text and an item count, plus event maps and a CardRowLevelComponentStyle.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Properties are var, so the data class's equals and hashCode change whenever a field is
 * reassigned.
 */
@RowType(uiType = "loyalty_list_level_card_row")
@Model
data class LevelCardListTypeData(
    var levelTitle: StyleableText? = null,
    var headerIcon: Icon? = null,
    var paragraphComponents: List<ParagraphRowData> = listOf(),
    var goToText: StyleableText? = null,
    var numberItems: Int = 0,
    override val observedEvents: Map<String, Map<String, Any>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: CardRowLevelComponentStyle? = null
) : ComponentDataProtocol {

    /**
     * Same object as style, under a card-specific name; null when style is null.
     */
    val cardStyle: CardRowLevelComponentStyle?
        get() = style

    /**
     * Event name keys for click, long click and tapping the go-to text.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val EVENT_ON_LONG_CLICK = "ON_LONG_CLICK"
        const val EVENT_GO_TO_TEXT = "GO_TO_TEXT"
    }
}
