/*
 * Holds one advices-list row: title and advice texts, an isOpen flag that defaults to false, and
 * style and event maps with no defaults, so every caller must pass them, even as null.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@RowType(uiType = "advices_row")
@Model
data class AdvicesRowData(
    val title: StyleableText,
    val advice: StyleableText,
    val isOpen: Boolean = false,
    override val observedEvents: Map<String, Map<String, Any>>?,
    override val postableEvents: Map<String, String>?,
    override val style: ComponentStyle?
) : ComponentDataProtocol
