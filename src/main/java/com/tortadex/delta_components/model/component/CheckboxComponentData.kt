/*
 * Carries the data for a checkbox component: optional label text, alignment, selection status and
 * visual type, plus the required output key and the shared style and event maps. Nested enums
 * bound the allowed values, and the companion holds the event names the checkbox uses.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * This is a plain class, not a data class, so it gets no generated equals, hashCode, toString or
 * copy.
 */
@ComponentType(uiType = "checkbox_component")
@Model
class CheckboxComponentData(
    val text: String? = null,
    val align: CheckboxAlign? = null,
    val status: CheckboxStatus? = null,
    val type: CheckboxType? = null,
    override val output: String,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
) : ComponentDataProtocol, OutputComponent {

    /**
     * Sets which side the label sits on.
     */
    @Model
    enum class CheckboxAlign {
        LEFT, RIGHT
    }

    @Model
    enum class CheckboxStatus {
        /**
         * UNDEFINED is a third state beside selected and unselected.
         */
        SELECTED, UNSELECTED, UNDEFINED
    }

    @Model
    enum class CheckboxType {
        IDLE, DISABLED, ERROR
    }

    /**
     * Event names this component uses, such as one for clicking the label text, kept next to the
     * model that uses them.
     */
    companion object {
        const val SELECTED_EVENT = "CHECKBOX_SELECTED_EVENT"
        const val UNSELECTED_SELECTED_EVENT = "CHECKBOX_UNSELECTED_EVENT"
        const val ON_CLICK_EVENT = "CHECKBOX_TEXT_ON_CLICK"
    }
}
