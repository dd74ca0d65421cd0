/*
 * Pairs an icon type with an optional color string, null by default.
 */
package com.tortadex.listing.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Icon(
    val iconType: IconType,
    val color: String? = null
)
