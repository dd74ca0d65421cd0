/*
 * Groups a component's style, the events it posts and observes, and an optional initial state.
 */
package com.tortadex.delta_components.model.component.base

import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Style and both event maps have no defaults, so they must be passed even as null; only
 * initialState may be omitted.
 */
@Model
data class ComponentData(
    override val style: ComponentStyle?,
    override val postableEvents: Map<String, String>?,
    override val observedEvents: Map<String, Map<String, *>>?,
    override val initialState: ComponentState? = null
): ComponentDataProtocol, StatefulComponent
