/*
 * Holds the optional text and icon for a stop row's tocInformation field.
 */
package com.tortadex.listing.model.component.list

import com.tortadex.delta_components.model.component.StyleableText
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class TocInfoRow(
    val text: StyleableText? = null,
    val icon: String? = null
)
