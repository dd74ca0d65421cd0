/*
 * Holds the data for one tooltip: id, body, tooltipLocation and visualizationType must be given,
 * while the other fields have defaults or may be null.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class TooltipEventData(
    val id: String,
    val style: TooltipStyle = TooltipStyle.LIGHT,
    val title: String? = null,
    val body: String,
    val isDismissible: Boolean = true,
    val tooltipLocation: TooltipLocation,
    val actionType: TooltipActionTypeData? = null,
    val tooltipSize: TooltipSize = TooltipSize.DYNAMIC,
    val visualizationType: VisualizationType,
    val onCloseEvent: String? = null
)
