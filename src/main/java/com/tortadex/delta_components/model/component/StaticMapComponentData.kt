/*
 * Holds a static map component's data: an optional coordinate pair, marker icon, warning text and
 * button image, plus style, event maps and initial state; since every property defaults to null,
 * it can be built with no arguments.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Latitude and longitude are nullable independently, so either may be set without the other.
 */
@ComponentType(uiType = "static_map_component")
@Model
data class StaticMapComponentData(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val markerIcon: String? = null,
    val warningText: String? = null,
    val buttonImage: String? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val initialState: ComponentState? = null
): ComponentDataProtocol, StatefulComponent {
    /**
     * Compile-time constants for the two click event names, reachable without an instance.
     */
    companion object {
        const val ON_BUTTON_CLICK_EVENT = "ON_BUTTON_CLICK"
        const val ON_CLICK_EVENT = "ON_CLICK"
    }
}
