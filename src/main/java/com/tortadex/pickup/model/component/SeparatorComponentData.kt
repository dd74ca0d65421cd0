/*
 * Pairs an optional separator color with a required separator style.
 */
package com.tortadex.pickup.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class SeparatorComponentData(
    val color : String? = null,
    val style : SeparatorComponentStyle
)
