/*
 * Holds the data for a floating button as all-nullable fields, along with the event names and two
 * event payload types tied to it. Style, event maps and initial state satisfy
 * ComponentDataProtocol and StatefulComponent, while each nested event passes one constant both to
 * ComponentEvent and to its ComponentEventType annotation.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Every constructor parameter defaults to null, so an instance can be built from any subset of
 * fields.
 */
@ComponentType(uiType = "floating_button_component")
@Model
data class FloatingButtonComponentData(
    val icon: String? = null,
    val text: String? = null,
    val size: FloatingButtonSize? = null,
    override val style: FloatingButtonComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent {
    companion object {
        const val EVENT_ON_SCROLL = "ON_SCROLL"
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val CHANGE_EVENT = "NOTIFY_FAB_CHANGE"
        const val CHANGE_EVENT_EXTRA = "NOTIFY_FAB_CHANGE_EXTRA"
    }

    @Model
    @ComponentEventType(eventType = CHANGE_EVENT)
    data class NotifyChangeBehaviour(val collapse: Boolean) : ComponentEvent(CHANGE_EVENT)

    /**
     * Unlike NotifyChangeBehaviour, this event carries three string keys rather than a collapse
     * flag.
     */
    @Model
    @ComponentEventType(eventType = CHANGE_EVENT_EXTRA)
    data class NotifyChangeBehaviourExtras(val extraKey: String, val collapsingKey: String, val expandingKey: String) :
        ComponentEvent(CHANGE_EVENT_EXTRA)
}
