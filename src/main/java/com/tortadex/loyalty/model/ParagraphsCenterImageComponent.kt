/*
 * Models a component with a title, a subtitle and a required icon. It implements both
 * ComponentDataProtocol and StatefulComponent, so it can also carry an initial ComponentState. Its
 * component and row annotations use different uiType strings, while the paragraph row uses one
 * string for both.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = "loyalty_paragraph_center_image_component")
@RowType(uiType = "loyalty_paragraph_center_image_row")
data class ParagraphsCenterImageComponent (
    val title: StyleableText,
    val subTitle: StyleableText,
    val icon: Icon,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: ParagraphsCenterImageComponentStyle? = null,
    override val initialState: ComponentState? = null
): ComponentDataProtocol, StatefulComponent {
    /**
     * The same click and long-click event names as ParagraphRowData, declared again in this class.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val EVENT_ON_LONG_CLICK = "ON_LONG_CLICK"
    }
}
