/*
 * Describes a component made of two action buttons, a start one and an end one, together with the
 * optional style, event maps and initial state that its two interfaces require. The companion
 * holds string keys for click events and for enable or disable statuses, with one of each per
 * button.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The class is registered under two uiType strings, one as a list row and one as a standalone
 * component. Every override defaults to null, so input may leave it out.
 */
@Model
@RowType(uiType = "two_action_component_row")
@ComponentType(uiType = "two_action_component")
data class TwoActionComponentData(
    val buttonStart: ActionComponentData,
    val buttonEnd: ActionComponentData,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any?>>? = null,
    override val initialState: ComponentState? = null
): ComponentDataProtocol, StatefulComponent {
    companion object {
        const val EVENT_ON_CLICK_BUTTON_START = "ON_CLICK_BUTTON_START"
        const val EVENT_ON_CLICK_BUTTON_END = "ON_CLICK_BUTTON_END"

        const val STATUS_ENABLE_START = "ENABLE_START"
        const val STATUS_ENABLE_END = "ENABLE_END"
        const val STATUS_DISABLE_START = "DISABLE_START"
        const val STATUS_DISABLE_END = "DISABLE_END"
    }
}
