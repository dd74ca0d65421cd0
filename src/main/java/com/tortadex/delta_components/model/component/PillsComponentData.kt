/*
 * Carries the data for a pills container: a list of Pill items, their alignment, a maximum element
 * count and optional horizontal and vertical margins. It also holds the style, event maps and
 * initial state declared by ComponentDataProtocol and StatefulComponent, so it can be handled like
 * the other components.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The uiType string binds this class to the pills_container_component type through the
 * ComponentType annotation.
 */
@ComponentType(uiType = "pills_container_component")
@Model
data class PillsComponentData(
    val listPill: List<Pill>,
    val styleAlign: StyleAlign,
    val maxElements: Int,
    val horizontalAlign: HorizontalAlign,
    val horizontalMargin: PillMarginSize? = null,
    val verticalMargin: PillMarginSize? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent {

    companion object {
        /**
         * A compile-time constant naming the click event, reachable through the companion object
         * without an instance.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
