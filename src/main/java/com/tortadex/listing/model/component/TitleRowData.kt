package com.tortadex.listing.model.component

import com.tortadex.delta_components.model.component.StyleableText
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Class that defines the props for a title row.
 *
 * @property text which will be displayed.
 * @property icon [String] representing the icon.
 */
@Model
data class TitleRowData(
    val text: StyleableText,
    val icon: String? = null
)
