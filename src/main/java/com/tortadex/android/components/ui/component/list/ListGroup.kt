/*
 * Serializable group state: row ids, visibility, per-row labels, an optional all-option id and a
 * selected count.
 */
package com.tortadex.android.components.ui.component.list

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ListGroup(
    var rowIds: List<String>,
    var visible: Boolean,
    var rowToLabel: Map<String, String>,
    var allOptionId: String? = null,
    var selectedItems: Int = 0,
)
