/*
 * Data model for a benefits list row: two styleable texts and an icon, with event maps and an
 * optional ItemBenefitsComponentStyle.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@RowType(uiType = "loyalty_item_benefits_row")
@Model
class ItemBenefitsComponent(
    val typeText: StyleableText,
    val title: StyleableText,
    val icon: Icon,
    override val observedEvents: Map<String, Map<String, Any>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: ItemBenefitsComponentStyle? = null
) : ComponentDataProtocol {
    /**
     * Returns the same object as style under a benefits-specific name, so it is null whenever
     * style is null.
     */
    val benefitsStyle: ItemBenefitsComponentStyle?
        get() = style

    companion object {
        /**
         * Key for the click event, the only event name this class declares.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
