/*
 * Immutable schedule pill model: text is required, while hierarchy, type, size and border are
 * optional and default to null.
 */
package com.tortadex.listing.model.component.list

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ScheduleBadge(
    val hierarchy: BadgePillHierarchy? = null,
    val type: BadgeType? = null,
    val size: BadgePillSize? = null,
    val border: BadgePillBorder? = null,
    val text: String
) {
    override fun toString(): String {
        return "ScheduleBadge(hierarchy=$hierarchy, type=$type, size=$size, border=$border, text=$text)"
    }
}
