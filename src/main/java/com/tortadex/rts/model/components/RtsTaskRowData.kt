/*
 * Row data for the "task_row_component" list row type. It holds a circular badge and a required
 * styled title, with optional subtitle, description and action text. It also carries the
 * ComponentDataProtocol style and event maps, which all default to null here.
 */
package com.tortadex.rts.model.components

import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@RowType(uiType = "task_row_component")
@Model
data class RtsTaskRowData(
    val badge: CircularBadge,
    val title: StyleableText,
    val subtitle: StyleableText? = null,
    val description: StyleableText? = null,
    val actionText: StyleableText? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
) : ComponentDataProtocol {
    companion object {
        /**
         * Compile-time constant, so each reference is inlined as this literal event name for the
         * task action click.
         */
        const val EVENT_ON_CLICK_TASK_ACTION = "ON_CLICK_TASK_ACTION"
    }
}
