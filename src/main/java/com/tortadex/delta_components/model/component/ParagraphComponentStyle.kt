/*
 * Holds a paragraph's visual styling: text color, gravity, size and font family, along with the
 * spacing, outer spacing and background fields that ComponentStyleProtocol requires.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Every property defaults to null, so a style can be built with any subset of fields set.
 */
@Model
data class ParagraphComponentStyle(
    val color: String? = null,
    val gravity: Gravity? = null,
    val size: TextSize? = null,
    val fontFamily: FontFamily? = null,
    override val spacing: ComponentSpacing? = null,
    override val outerSpacing: ComponentSpacing? = null,
    override val backgroundColor: String? = null,
    override val background: ComponentBackground? = null
) : ComponentStyleProtocol
