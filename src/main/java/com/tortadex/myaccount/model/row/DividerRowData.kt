/*
 * Holds the data for divider_row, which has no content of its own. Every property is an optional
 * protocol style or event map, so DividerRowData() with no arguments is a complete row.
 */
package com.tortadex.myaccount.model.row

import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@RowType(uiType = "divider_row")
@Model
data class DividerRowData(
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
): ComponentDataProtocol
