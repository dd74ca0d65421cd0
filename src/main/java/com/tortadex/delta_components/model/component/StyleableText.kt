/*
 * Pairs a required text with a required paragraph style.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class StyleableText(
    val text: String,
    val style: ParagraphComponentStyle
)
