/*
 * Holds fallback tooltip settings: style HIGHLIGHT, location BOTTOM, dismissible, and size
 * DYNAMIC.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.events.showTooltip.data

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class DefaultTooltipValues(
    val style: String = "HIGHLIGHT",
    val tooltipLocation: String = "BOTTOM",
    val isDismissible: Boolean = true,
    val andesTooltipSize: String = "DYNAMIC",
)
