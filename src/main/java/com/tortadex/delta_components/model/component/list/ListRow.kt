/*
 * One list row: an id, a uiType string and an untyped data map.
 */
package com.tortadex.delta_components.model.component.list

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ListRow(
        val id: String,
        val uiType: String,
        val data: Map<String, *>
)
