package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Represents the complete stylization
 * for a card line text & icon component
 *
 * @property colorLine Line color
 */
@Model
data class CardLineTextIconStyle(
    val colorLine: String? = null,
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null
) : ComponentStyleProtocol
