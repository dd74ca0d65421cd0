/*
 * Style for an image component: a scale type and an auto-scaling flag, added to the spacing, color
 * and background fields of the style contract.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * autoScaling defaults to false rather than null, so an omitted flag reads as off.
 */
@Model
data class ImageComponentStyle(
    val scaleType: ImageComponentScaleType? = null,
    val autoScaling: Boolean? = false,
    override val spacing: ComponentSpacing? = null,
    override val outerSpacing: ComponentSpacing? = null,
    override val backgroundColor: String? = null,
    override val background: ComponentBackground? = null
) : ComponentStyleProtocol
