/*
 * Serializable tooltip payload in which only content is required; style, title, dismissibility,
 * size, location and both actions are null when absent.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.events.showTooltip.data

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class TooltipData(
    val style: String? = null,
    val title: String? = null,
    val content: String,
    val isDismissible: Boolean? = null,
    val size: String? = null,
    val location: String? = null,
    val primaryAction: TooltipActionDTO? = null,
    val secondaryAction: TooltipActionDTO? = null,
) : Serializable
