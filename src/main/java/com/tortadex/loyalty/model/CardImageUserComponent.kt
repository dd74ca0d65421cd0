/*
 * Pairs a required image with a required list of paragraph rows, with optional events and style.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * image and listText are var, so this data class's equals and hashCode change when they are
 * reassigned.
 */
@ComponentType(uiType = "card_image_user_component")
@Model
data class CardImageUserComponent(
    var image: ImageUserComponent,
    var listText: List<ParagraphRowData>,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: CardImageUserComponentStyle? = null
) : ComponentDataProtocol {

    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
    }

}
