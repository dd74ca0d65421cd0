/*
 * Holds the data for a checkbox paragraph component: one required styleable text, plus style,
 * posted-event and observed-event maps that all default to null.
 */
package com.tortadex.login.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(uiType = "check_paragraph_with_links")
@Model
class CheckParagraphWithLinksComponentData(
    val text: StyleableText,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any>>? = null
) :
    ComponentDataProtocol {

    /**
     * Event-name constants for a click on the checkbox with its text, and for the checkbox
     * becoming selected or unselected; each value is the name itself in lower snake case.
     */
    companion object {
        const val CHECKBOX_AND_TEXT_CLICK_EVENT = "checkbox_and_text_click_event"
        const val CHECKBOX_SELECTED_EVENT = "checkbox_selected_event"
        const val CHECKBOX_UNSELECTED_EVENT = "checkbox_unselected_event"
    }
}
