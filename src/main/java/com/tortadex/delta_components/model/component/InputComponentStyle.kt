/*
 * Models the visual style of an input component as a serialization model: text color, size, font
 * family and input state. It also carries the spacing, outer spacing and background fields that
 * the shared style contract requires, all defaulting to null.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class InputComponentStyle(
    val color: String? = null,
    val size: TextSize? = null,
    val fontFamily: FontFamily? = null,
    val state: InputComponentState? = null,
    override val spacing: ComponentSpacing? = null,
    override val outerSpacing: ComponentSpacing? = null,
    override val backgroundColor: String? = null,
    override val background: ComponentBackground? = null
) : ComponentStyleProtocol
