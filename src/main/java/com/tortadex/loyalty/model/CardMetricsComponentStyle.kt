/*
 * Supplies the style fields that ComponentStyleProtocol requires for the card metrics component
 * and adds none of its own.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Every field defaults to null, so an empty style object is valid.
 */
@Model
data class CardMetricsComponentStyle(
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null
) : ComponentStyleProtocol
