/*
 * Describes a loading indicator registered under the uiType "loading_component". By default it
 * uses XLARGE size and is not full screen. It carries the shared event maps and style from
 * ComponentDataProtocol, plus an initial state from StatefulComponent, and all four default to
 * null.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = "loading_component")
data class LoadingComponentData(
    val size: LoadingSize = LoadingSize.XLARGE,
    val fullScreen: Boolean = false,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: ComponentStyle? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent
