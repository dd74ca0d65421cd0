/*
 * Describes how a progress line component looks, as a serializable model that also fills the
 * shared style protocol's spacing and background fields.
 */
package com.tortadex.boosters.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Every field has a default, so an empty style gives a large, unsplit line with hex colour strings
 * for indicator and track.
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
