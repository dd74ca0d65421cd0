/*
 * Data model for a checkbox component: a required styleable text plus optional event maps and
 * style. It implements both ComponentDataProtocol and OutputComponent, and its output key defaults
 * to "checkbox_output" when omitted.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.OutputComponent
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * UI_TYPE is a compile-time constant because annotation arguments must be constants.
 */
@ComponentType(uiType = CheckBoxComponent.UI_TYPE)
@Model
data class CheckBoxComponent(
    var text: StyleableText,
    override val observedEvents: Map<String, Map<String, Any>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: CheckBoxComponentStyle? = null,
    override val output: String = "checkbox_output"
) : ComponentDataProtocol, OutputComponent {

    companion object {
        const val UI_TYPE = "check_box_component"

        /**
         * These event-name strings are each distinct. TEXT_CHECK_SELECTED_EVENT is a third value,
         * separate from the box's selected and unselected events.
         */
        const val CHECKBOX_SELECTED_EVENT = "SELECTED_CLICK"
        const val CHECKBOX_UNSELECTED_EVENT = "UNSELECTED_CLICK"
        const val TEXT_CHECK_SELECTED_EVENT = "SELECTED_TEXT_CLICK"
    }
}
