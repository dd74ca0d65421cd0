/*
 * Style model for the levels line component; it has only the four ComponentStyleProtocol
 * properties and no fullScreen flag.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * All fields default to null, so LevelsLinesComponentStyle() holds no values.
 */
@Model
data class LevelsLinesComponentStyle(
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null,
) : ComponentStyleProtocol
