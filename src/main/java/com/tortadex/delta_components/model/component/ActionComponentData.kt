/*
 * Data for an action component, registered both as a standalone component ("action_component") and
 * as a list row ("action_row"). Only text is required, and enable defaults to true. The style
 * field overrides the protocol's style with the more specific ActionComponentStyle type.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(uiType = "action_component")
@RowType(uiType = "action_row")
@Model
data class ActionComponentData(val text: String,
                               val enable: Boolean = true,
                               val actionIcon: ActionIcon? = null,
                               override val style: ActionComponentStyle? = null,
                               override val postableEvents: Map<String, String>? = null,
                               override val observedEvents: Map<String, Map<String, *>>? = null,
                               override val initialState: ComponentState? = null):
                                ComponentDataProtocol, StatefulComponent {
    /**
     * Constant keys for the click event and for the enable and disable statuses; because they are
     * const, they can be used in annotations and when branches.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val STATUS_ENABLE = "ENABLE"
        const val STATUS_DISABLE = "DISABLE"
    }


}
