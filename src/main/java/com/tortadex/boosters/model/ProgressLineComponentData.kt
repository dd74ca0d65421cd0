/*
 * Data for a progress line component: the total number of steps and the current step. It also
 * carries event maps, a style and an optional initial state from StatefulComponent.
 */
package com.tortadex.boosters.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Only the two step counts are required, and the other four fields default to null.
 */
@Model
@ComponentType(uiType = "andes_progress_line_component")
data class ProgressLineComponentData(
    val numberOfSteps: Int,
    val currentStep: Int,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: ProgressLineComponentStyle? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent {
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
