/*
 * Holds data for an empty-benefit card component: optional styled title, description and icon,
 * event maps defaulting to null, and two styles.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * style and containerStyle share one type and have no defaults, so both must be passed, possibly
 * as null.
 */
@ComponentType(uiType = "loyalty_card_empty_benefit_component")
@Model
class CardEmptyBenefitsComponent(
    val title: StyleableText? = null,
    val description: StyleableText? = null,
    val icon: Icon? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: CardEmptyBenefitsComponentStyle?,
    val containerStyle: CardEmptyBenefitsComponentStyle?
) : ComponentDataProtocol {
    companion object {
        const val PRIMARY_ON_CLICK = "ON_CLICK"
    }
}
