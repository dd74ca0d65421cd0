/*
 * Describes how carousel dots look: plain colours for unselected and selected dots, a dot size,
 * and the shared optional spacing and background fields that every component style carries.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The three dot fields have no defaults and must always be supplied, while the inherited style
 * fields fall back to null when left out.
 */
@Model
data class CarouselDotsComponentStyle(
    val color: String,
    val selectedColor: String,
    val size: SpacingValues,
    override val spacing: ComponentSpacing? = null,
    override val outerSpacing: ComponentSpacing? = null,
    override val backgroundColor: String? = null,
    override val background: ComponentBackground? = null
) : ComponentStyleProtocol
