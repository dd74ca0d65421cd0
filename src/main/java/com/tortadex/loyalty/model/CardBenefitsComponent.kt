/*
 * Holds a loyalty benefits card's data: styled texts, a coupon icon, two action strings, plus the
 * protocol's event maps and style.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * observedEvents, postableEvents and style have no defaults, so callers must pass them, even as
 * null; both action strings default to empty.
 */
@ComponentType(uiType = "loyalty_card_benefits_component")
@Model
class CardBenefitsComponent(
    val title: StyleableText? = null,
    val description: StyleableText? = null,
    val iconCoupon: Icon? = null,
    val primaryAction: String = "",
    val secondaryAction: String = "",
    override val observedEvents: Map<String, Map<String, *>>?,
    override val postableEvents: Map<String, String>?,
    override val style: CardBenefitsComponentStyle?
) : ComponentDataProtocol {
    companion object {
        const val PRIMARY_ON_CLICK = "ON_CLICK"
        /**
         * Differs from PRIMARY_ON_CLICK, so the two actions get separate keys.
         */
        const val SECONDARY_ON_CLICK = "ON_CLICK_INFO"
    }
}
