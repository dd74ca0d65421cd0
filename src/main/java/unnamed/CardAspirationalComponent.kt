/*
 * Holds the data for a card registered under the UI type card_aspirational_component: a styled
 * level title, a level icon and a list of aspirational items, plus the event maps and style that
 * ComponentDataProtocol requires.
 */
package unnamed

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.loyalty.model.Icon
import com.tortadex.loyalty.model.ItemAspirationalComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * itemAspirational defaults to an empty list but still accepts null, so readers must handle both.
 */
@Model
@ComponentType(uiType = "card_aspirational_component")
data class CardAspirationalComponent(
    var levelTitle: StyleableText? = null,
    var levelIcon:Icon?=null,
    var itemAspirational: List<ItemAspirationalComponent>? = emptyList(),
    override val observedEvents: Map<String, Map<String, Any>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: CardAspirationalComponentStyle? = null
) : ComponentDataProtocol {

    /**
     * Event names kept on the companion, usable without an instance.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val EVENT_ON_LONG_CLICK = "ON_LONG_CLICK"
    }
}
