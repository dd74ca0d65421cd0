/*
 * A page of list rows plus pagination metadata; either may be null, the default.
 */
package com.tortadex.delta_components.model.component.list

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ListPageResponse(
    val values: List<ListRow>? = null,
    val paginationMetadata: PaginationMetadata? = null
)
