/*
 * Holds the optional look of a metric status component: a hierarchy and a type, plus the
 * background and spacing fields that ComponentStyleProtocol demands.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Every field defaults to null, so an empty constructor call gives a style with nothing set.
 */
@Model
data class MetricStatusComponentStyle(
    val hierarchy: MetricStatusHierarchy? = null,
    val type: MetricStatusType? = null,
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null
) : ComponentStyleProtocol
