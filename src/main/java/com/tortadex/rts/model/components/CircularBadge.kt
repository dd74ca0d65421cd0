/*
 * Circular badge model: a required BadgeIconData plus an optional status icon string.
 */
package com.tortadex.rts.model.components

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class CircularBadge(
    val badgeIcon: BadgeIconData,
    val statusIcon: String? = null
)
