package com.tortadex.delta_components.model

import com.tortadex.delta_components.model.component.FloatingButtonComponentData
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Style, events and initial state are private and exposed only through the protocol overrides
 * below.
 */
@ComponentType(uiType = "floating_button_hub")
@Model
data class FloatingButtonHubData(val buttons: List<FloatingButtonComponentData>,
                                 val orientation: Orientation? = Orientation.HORIZONTAL,
                                 private val style: ComponentStyle? = null,
                                 private val postableEvents: Map<String, String>? = null,
                                 private val observedEvents: Map<String, Map<String, *>>? = null,
                                 private val initialState: ComponentState? = null) : ComponentDataProtocol, StatefulComponent {

    /**
     * Orientation falls back to HORIZONTAL when omitted, but stays nullable, so an explicit null
     * still reaches callers.
     */
    @Model
    enum class Orientation {
        VERTICAL,
        HORIZONTAL
    }

    override fun getStyle(): ComponentStyle? = style
    override fun getPostableEvents(): Map<String, String>? = postableEvents
    override fun getObservedEvents(): Map<String, Map<String, *>>? = observedEvents

    override fun getInitialState(): ComponentState? = initialState
}
