/*
 * Carries a benefit banner row: optional header and title texts, a required icon and rounding
 * flag, event maps and a style. Events and style have no defaults, so they must be passed, even as
 * null. There is no equals or hashCode override, so instances compare by identity.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@RowType(uiType = "loyalty_item_banner_benefit_row")
@Model
class ItemBannerBenefitComponent(
    val headerText: StyleableText? = null,
    val title: StyleableText? = null,
    val icon: Icon,
    val roundedIcon: Boolean,
    override val observedEvents: Map<String, Map<String, Any?>>?,
    override val postableEvents: Map<String, String>?,
    override val style: ItemBannerBenefitComponentStyle?
) : ComponentDataProtocol {

    companion object {
        const val PRIMARY_ON_CLICK = "ON_CLICK"
    }

}
