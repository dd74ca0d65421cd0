/*
 * Describes a row of the phone_row_component UI type: a title, subtitles keyed by string, a
 * loading flag and a starting state that defaults to DEFAULT, plus the shared style and event
 * maps.
 */
package com.tortadex.listing.model.component

import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@RowType(uiType = "phone_row_component")
@Model
data class PhoneRowData(
    val title: TitleRowData,
    val subtitle: Map<String, StyleableText>,
    val showLoading: Boolean,
    val initialState: PhoneRowStates = PhoneRowStates.DEFAULT,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
) : ComponentDataProtocol {
    companion object {
        /**
         * Event key for a click on the row.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
        /**
         * A second click event key whose string differs from EVENT_ON_CLICK, so the two stay
         * separate entries in the event maps.
         */
        const val EVENT_ON_CLICK_ACTION = "ON_CLICK_ACTION"
    }
}
