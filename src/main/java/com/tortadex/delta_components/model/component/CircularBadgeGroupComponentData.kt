/*
 * Models a group of circular badges that can start in a given state, along with its style and the
 * maps of events it posts and observes.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.CircularBadge
import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(uiType = "circular_badge_group_component")
@Model
data class CircularBadgeGroupComponentData(
    val badges: List<CircularBadge>,
    override val style: CircularBadgeGroupComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent {
    /**
     * Event keys for taps and long presses on the group's badges.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val EVENT_ON_LONG_CLICK = "ON_LONG_CLICK"
    }
}
