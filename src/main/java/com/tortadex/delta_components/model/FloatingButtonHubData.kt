/*
 * Groups a list of floating button data into one hub component registered under the
 * "floating_button_hub" UI type. It implements both the component-data and stateful-component
 * contracts. Only the button list is required: every other field has a default, so a hub can be
 * built from its buttons alone.
 */
package com.tortadex.delta_components.model

import com.tortadex.delta_components.model.component.FloatingButtonComponentData
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Style, events and initial state are the protocol's overrides.
 */
@ComponentType(uiType = "floating_button_hub")
@Model
data class FloatingButtonHubData(val buttons: List<FloatingButtonComponentData>,
                                 val orientation: Orientation? = Orientation.HORIZONTAL,
                                 override val style: ComponentStyle? = null,
                                 override val postableEvents: Map<String, String>? = null,
                                 override val observedEvents: Map<String, Map<String, *>>? = null,
                                 override val initialState: ComponentState? = null) : ComponentDataProtocol, StatefulComponent {

    /**
     * The orientation field defaults to HORIZONTAL but stays nullable, so an explicit null can
     * still be passed.
     */
    @Model
    enum class Orientation {
        VERTICAL,
        HORIZONTAL
    }
}
