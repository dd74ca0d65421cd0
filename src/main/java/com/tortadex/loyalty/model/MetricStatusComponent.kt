/*
 * Describes a loyalty metric status entry as plain data: a required status string and a styled
 * title, plus the optional style and event maps that ComponentDataProtocol asks for. As a data
 * class it gets value equality and copy.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = "loyalty_metrics_status_component")
@RowType(uiType = "loyalty_metrics_status_component")
data class MetricStatusComponent(
    val status: String,
    val title: StyleableText,
    override val style: MetricStatusComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
): ComponentDataProtocol
