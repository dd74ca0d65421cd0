/*
 * Holds one row's optional styled text, icon and background color, each null unless supplied.
 */
package com.tortadex.listing.model.component

import com.tortadex.delta_components.model.component.StyleableText
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class TextMapRow(
    val text: StyleableText? = null,
    val icon: String? = null,
    val backgroundColor: String? = null
)
