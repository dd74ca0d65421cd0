/*
 * Describes a separator that is tagged both as a standalone component ("separator_component") and
 * as a list row ("separator_row"). It carries a style, event maps and an optional initial state.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The style has no default, unlike the event maps and initial state, so callers must always pass
 * it, even if only as null.
 */
@ComponentType(uiType = "separator_component")
@RowType(uiType = "separator_row")
@Model
data class SeparatorComponentData(
    override val observedEvents: Map<String, Map<String, Any?>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: SeparatorComponentStyle?,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent
