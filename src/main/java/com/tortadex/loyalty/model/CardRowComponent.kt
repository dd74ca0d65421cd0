/*
 * Defines a list row with a required title and icon string, optional current-level and see-more
 * texts, the protocol's event maps and a row style, plus the names of two events.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Title, icon and the two texts are var, so a built row can be changed in place; the protocol
 * fields stay val.
 */
@RowType(uiType = "card_Row_component")
@Model
data class CardRowComponent(
    var title: StyleableText,
    var icon: String,
    var textCurrentLevel: StyleableText? = null,
    var textSeeMore: StyleableText? = null,
    //region protocol stuff
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: CardRowComponentStyle? = null
    //endregion
) : ComponentDataProtocol
{
    // These are compile-time constant event names for click and long click.
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val EVENT_ON_LONG_CLICK = "ON_LONG_CLICK"
    }
}
