/*
 * Models a points state component as a list of state icons with optional events and style; it has
 * a ComponentType annotation but no RowType.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The icon list defaults to empty rather than null.
 */
@Model
@ComponentType(uiType = "points_state_component")
data class PointsStatesComponent(
    val stateIconsList: List<Icon> = emptyList(),
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: PointsStatesComponentStyle? = null
) : ComponentDataProtocol
