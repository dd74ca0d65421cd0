/*
 * Pairs a required text with an optional icon text style.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class StyleableIconText(
    val text: String,
    val style: IconTextStyle? = null
)
