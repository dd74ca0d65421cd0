/*
 * Styles a progress line: size, tints and split flag have defaults, while the inherited
 * ComponentStyleProtocol fields stay nullable.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * An empty style yields a LARGE, unsplit line with tints "#FFFFFF" and "#E6E6E6", which are kept
 * as strings and not parsed here.
 */
@Model
data class ProgressLineComponentStyle(
    val size: ProgressLineSize = ProgressLineSize.LARGE,
    val indicatorTint: String = "#FFFFFF",
    val trackTint: String = "#E6E6E6",
    val isSplit: Boolean = false,
    override val spacing: ComponentSpacing? = null,
    override val outerSpacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val backgroundColor: String? = null
) : ComponentStyleProtocol
