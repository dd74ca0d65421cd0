/*
 * Optional layout for an icon: a vertical alignment and spacing, both of which default to null
 * when omitted.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.VerticalAlignment
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class IconStyle(
    val alignment: VerticalAlignment? = null,
    val spacing: ComponentSpacing? = null
)
