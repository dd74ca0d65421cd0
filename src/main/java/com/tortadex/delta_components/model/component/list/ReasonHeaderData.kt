package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.component.StyleableText
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Class that represents the data of a reason header.
 */
@Model
data class ReasonHeaderData(
    val id: String,
    val title: StyleableText,
    val subtitle: StyleableText,
    val packages: List<PackagesItemData>
)
