/*
 * Pairs a required image URL with a required image style.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class StyleableImage(
    val imageUrl: String,
    val style: ImageComponentStyle,
)
