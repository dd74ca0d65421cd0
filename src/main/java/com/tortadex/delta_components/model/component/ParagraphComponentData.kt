/*
 * Models a paragraph component as required text, optional left and right icons, an optional style,
 * event maps and an optional initial state, tagged with the ui type "paragraph_component". The
 * nested UpdateText event carries nullable new text under the type "UPDATE_TEXT".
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
 * text is the only constructor parameter without a default, so every instance must supply it.
 */
@Model
@ComponentType(uiType = "paragraph_component")
data class ParagraphComponentData(
    val text: String,
    val leftIcon: Icon? = null,
    val rightIcon: Icon? = null,
    override val style: ParagraphComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent {

    companion object {
        /**
         * Has the same "ON_CLICK" value as MessageComponentData.EVENT_ON_CLICK.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val EVENT_ON_LONG_CLICK = "ON_LONG_CLICK"
        /**
         * The constant names and string values differ in word order, so refer to these constants
         * rather than retyping the strings.
         */
        const val EVENT_LEFT_ICON_ON_CLICK = "ON_LEFT_ICON_CLICK"
        const val EVENT_RIGHT_ICON_ON_CLICK = "ON_RIGHT_ICON_CLICK"
    }

    // Event that replaces the paragraph text
    @ComponentEventType(eventType = "UPDATE_TEXT")
    class UpdateText(
        val newText: String?
    ) : ComponentEvent("UPDATE_TEXT")
}
