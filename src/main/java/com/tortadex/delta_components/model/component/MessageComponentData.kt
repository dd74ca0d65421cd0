package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Data model for the Message component.
 * Usable both as a standalone component and as a list row.
 */
@Model
@ComponentType(uiType = "message_component")
@RowType(uiType = "message_row")
data class MessageComponentData(
    /** Main title text */
    val title: String? = null,

    /** Body text content */
    val body: String? = null,

    /** Primary action button text */
    val primaryActionText: String? = null,

    /** Secondary action button text */
    val secondaryActionText: String? = null,

    /** Link action text */
    val linkActionText: String? = null,

    /** Optional thumbnail */
    val thumbnail: String? = null,

    /** Style configuration directly from the component */
    override val style: MessageComponentStyle? = null,

    /** Event IDs that this component can send */
    override val postableEvents: Map<String, String>? = null,

    /** Event IDs that this component observes */
    override val observedEvents: Map<String, Map<String, *>>? = null,

    /** Initial state configuration for state management */
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent {

    companion object {
        /** Event types supported by message components */
        const val EVENT_PRIMARY_ACTION_ON_CLICK = "EVENT_PRIMARY_ACTION_ON_CLICK"
        const val EVENT_SECONDARY_ACTION_ON_CLICK = "EVENT_SECONDARY_ACTION_ON_CLICK"
        const val EVENT_LINK_ACTION_ON_CLICK = "EVENT_LINK_ACTION_ON_CLICK"
        /**
         * Pairs with MessageComponentStyle.dismissable, which defaults to true when a style omits
         * it.
         */
        const val EVENT_DISMISSABLE_ON_CLICK = "EVENT_DISMISSABLE_ON_CLICK"
        /**
         * The value is "ON_CLICK", without the EVENT_ prefix the other keys carry, and it is the
         * same string as ParagraphComponentData.EVENT_ON_CLICK. The string, not the constant name,
         * is the event key, so changing the value changes which event this is.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
