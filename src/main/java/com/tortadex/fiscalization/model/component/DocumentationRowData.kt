/*
 * Data model for a list row with a styled title, an optional subtitle and an optional chevron
 * icon, tagged with its row UI type and serialization marker. It carries the style and event maps
 * required by ComponentDataProtocol, and every field except title defaults to null.
 */
package com.tortadex.fiscalization.model.component

import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@RowType(uiType = "documentation_row_component")
@Model
data class DocumentationRowData(
	val title: StyleableText,
	val subtitle: StyleableText? = null,
	val chevronIcon: String? = null,
	override val style: ComponentStyle? = null,
	override val postableEvents: Map<String, String>? = null,
	override val observedEvents: Map<String, Map<String, *>>? = null
) : ComponentDataProtocol {

	companion object {
		/**
		 * The name of the row's document click event, kept as a constant string.
		 */
		const val EVENT_ON_CLICK_DOCUMENT_ACTION = "ON_CLICK_DOCUMENT_ACTION"
	}
}
