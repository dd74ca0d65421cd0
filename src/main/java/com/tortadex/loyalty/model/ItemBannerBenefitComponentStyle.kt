/*
 * Style model for the item banner benefit component, implementing ComponentStyleProtocol with
 * optional colour, spacing and background values.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Unlike ItemBenefitsComponentStyle, fullScreen has no default, so every construction must pass
 * it.
 */
@Model
data class ItemBannerBenefitComponentStyle(
    val fullScreen: Boolean,
    override val backgroundColor: String? = null,

    override val outerSpacing: ComponentSpacing? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,

    ) : ComponentStyleProtocol
