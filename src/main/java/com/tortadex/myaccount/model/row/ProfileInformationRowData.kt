/*
 * Holds the data for profile_information_row. It pairs two ParagraphComponentData values, an
 * attribute name and its value, with the protocol's optional style and event maps.
 */
package com.tortadex.myaccount.model.row

import com.tortadex.delta_components.model.component.ParagraphComponentData
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@RowType(uiType = "profile_information_row")
@Model
data class ProfileInformationRowData(
    val attributeName: ParagraphComponentData,
    val attributeValue: ParagraphComponentData,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
): ComponentDataProtocol {
    /**
     * Keeps the ON_CLICK event name as a constant on this row type, so other code can refer to it
     * without repeating the string.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
