/*
 * Holds paging state for a list; reachBottomOffset defaults to 0 and nextPageParams to an empty
 * map.
 */
package com.tortadex.delta_components.model.component.list

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class PaginationMetadata(
    var offset: Int,
    var limit: Int,
    var count: Int,
    var reachBottomOffset: Int? = 0,
    var nextPageParams: Map<String, String> = mapOf()
)
