/*
 * Style model for the benefits row, implementing ComponentStyleProtocol; every property has a
 * default, so it can be built with no arguments.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * fullScreen defaults to false here, whereas ItemBannerBenefitComponentStyle requires it.
 */
@Model
data class ItemBenefitsComponentStyle(
    val fullScreen: Boolean = false,
    override val backgroundColor: String? = null,

    override val outerSpacing: ComponentSpacing? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
) : ComponentStyleProtocol
