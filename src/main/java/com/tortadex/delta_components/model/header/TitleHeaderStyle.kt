package com.tortadex.delta_components.model.header

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.FontFamily
import com.tortadex.delta_components.model.component.Gravity
import com.tortadex.delta_components.model.component.TextSize
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Header title style.
 *
 * @property color: color of the title.
 * @property gravity: gravity of the title.
 * @property size: size of the title.
 * @property fontFamily: font used in the title.
 * @property maxLines: maximum number of lines of the title, 1 by default.
 * @property spacing An optional [ComponentSpacing] object to apply spacing (margin and padding) to the text component.
 */
@Model
data class TitleHeaderStyle(
    val color: String?,
    val gravity: Gravity?,
    val size: TextSize?,
    val fontFamily: FontFamily?,
    val maxLines: Int? = 1,
    val spacing: ComponentSpacing? = null
)
