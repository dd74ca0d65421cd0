/*
 * Holds the content of a card with thumbnails: an optional thumbnail container, title, subtitle,
 * icon and a single click event. Padding defaults to 8 when not given.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.cardWithThumbnails.data

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.BaseData

@Model
data class CardWithThumbnailsData(
    val container: AndesMultipleContainerDTO? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val icon: String? = null,
    val onClick: FloxEvent<*>? = null,
    val padding: Int = 8,
) : BaseData<CardWithThumbnailsData>() {

    companion object {
        /**
         * Identifier of this card's UI type, readable without an instance.
         */
        const val UI_TYPE = "xprodfe_card_with_thumbnails"
    }
}
