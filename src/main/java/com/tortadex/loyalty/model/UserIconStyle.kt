/*
 * Optional layout settings for a user icon: vertical alignment, spacing and outer spacing, all
 * defaulting to null. Only outerSpacing has a getter.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.VerticalAlignment
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class UserIconStyle(
    private val alignment: VerticalAlignment? = null,
    private val spacing: ComponentSpacing? = null,
    private val outerSpacing: ComponentSpacing? = null
) {
    fun getOuterSpacing(): ComponentSpacing? {
        return outerSpacing
    }
}
