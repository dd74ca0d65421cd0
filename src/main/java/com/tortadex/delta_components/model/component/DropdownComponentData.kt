/*
 * Describes a dropdown component as an immutable data class with optional title, helper and
 * placeholder labels, a required options list and output, an Int default selection (default -1)
 * and a DropDownState (default ENABLED). The nested ChangeStateEvent carries a new DropDownState
 * for the dropdown.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(
    uiType = "dropdown_component"
)
@Model
data class DropdownComponentData(
    val title: String? = null,
    val helper: String? = null,
    val placeHolder: String? = null,
    val values: List<DropdownValue>,
    val defaultValue: Int = -1,
    val state: DropDownState = DropDownState.ENABLED,

    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: ComponentStyle? = null,
    override val output: String,
    override val initialState: ComponentState? = null,
) : ComponentDataProtocol, OutputComponent, StatefulComponent {

    companion object {

        /**
         * Name of the option-selection event, kept as a companion constant.
         */
        const val ON_SELECT_OPTION_EVENT = "ON_SELECT_OPTION_EVENT"
    }

    /**
     * The same event type string goes to the annotation and the ComponentEvent constructor, so
     * editing one without the other leaves them different.
     */
    @ComponentEventType(eventType = "DROPDOWN_CHANGE_STATE_EVENT")
    @Model
    data class ChangeStateEvent(
        val state: DropDownState,
    ) : ComponentEvent("DROPDOWN_CHANGE_STATE_EVENT")
}
