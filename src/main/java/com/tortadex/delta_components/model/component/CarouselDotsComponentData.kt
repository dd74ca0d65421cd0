/*
 * Configuration model for a component registered under the carousel_dots_component UI type: a dot
 * count, the initially focused index and a required CarouselDotsComponentStyle, with event maps
 * and an optional initial state from its two interfaces.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(uiType = "carousel_dots_component")
@Model
internal data class CarouselDotsComponentData(
    val quantity: Int,
    val initialFocused: Int,
    override val style: CarouselDotsComponentStyle,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent
