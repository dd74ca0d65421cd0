/*
 * Immutable model pairing an optional styleable title with an optional chevron icon name; both
 * default to null.
 */
package com.tortadex.listing.model.component.list

import com.tortadex.delta_components.model.component.StyleableText
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ShippingTypeData(
    val  title: StyleableText? = null,
    val chevronIcon: String? = null
) {
    override fun toString(): String {
        return "ShippingTypeData(title=$title, chevronIcon=$chevronIcon)"
    }
}
