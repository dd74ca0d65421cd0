/*
 * Per-corner rounding for a background, where each corner takes an optional size.
 */
package com.tortadex.delta_components.model.component.base

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class BackgroundRoundedBorders(
    val topLeft: RoundedVal? = null,
    val topRight: RoundedVal? = null,
    val bottomLeft: RoundedVal? = null,
    val bottomRight: RoundedVal? = null
) {
    /**
     * Only three sizes exist, and a null corner is simply unset.
     */
    @Model
    enum class RoundedVal {
        SMALL,
        MEDIUM,
        LARGE
    }
}
