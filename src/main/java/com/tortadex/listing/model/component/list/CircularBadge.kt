/*
 * Describes a round badge's colours, icon and text as an immutable model. The companion offers a
 * helper that builds a white-filled badge from an existing one.
 */
package com.tortadex.listing.model.component.list

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class CircularBadge(
    val fillColor: String? = null,
    val borderColor: String?,
    val textColor: String?,
    val icon: String?,
    val text: String? = null,
    val iconBadge: String? = null,
    val iconIsUpper: Boolean? = null
) {
    override fun toString(): String {
        return "CircularBadge(fillColor=$fillColor, borderColor=$borderColor, textColor=$textColor, icon=$icon, text=$text, iconBadge=$iconBadge, iconIsUpper=$iconIsUpper)"
    }

    companion object {
        /**
         * Keeps text, iconBadge and iconIsUpper from badge but takes borderColor, textColor and
         * icon from the arguments, so the source badge's own values for those, and its fill, are
         * dropped.
         */
        fun copyWithWhiteFill(badge: CircularBadge, borderColor: String?, textColor: String?, icon: String?) =
            CircularBadge(
                fillColor = "#FFFFFF",
                borderColor = borderColor,
                textColor = textColor,
                icon = icon,
                text = badge.text,
                iconBadge = badge.iconBadge,
                iconIsUpper = badge.iconIsUpper
            )
    }
}
