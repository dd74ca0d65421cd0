/*
 * Groups list rows by id, with one visibility flag for the whole group.
 */
package com.tortadex.delta_components.model.component.list

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ListGroup(
    val rowIds: List<String>,
    val visible: Boolean,
)
