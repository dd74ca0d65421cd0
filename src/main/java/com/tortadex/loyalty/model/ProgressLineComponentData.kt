/*
 * Models a progress line component registered under the uiType "progress_line_component", with a
 * step count and a current step plus the event maps, style and initial state its two interfaces
 * need.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * numberOfSteps and currentStep have no defaults, so every instance needs both values, while the
 * four interface fields may stay null.
 */
@Model
@ComponentType(uiType = "progress_line_component")
data class ProgressLineComponentData(
    val numberOfSteps: Int,
    val currentStep: Int,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: ProgressLineComponentStyle? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent {
    /**
     * Key name for the click event, as a compile-time constant usable without an instance.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
