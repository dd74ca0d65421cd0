/*
 * Holds a badge's icon string and an optional color, null when omitted.
 */
package com.tortadex.rts.model.components

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class BadgeIconData(
    val icon: String,
    val color: String? = null
)
