/*
 * A component's background: color, corner rounding, elevation and per-state colors, all nullable
 * except showTopShadow, which defaults to true.
 */
package com.tortadex.delta_components.model.component.base

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ComponentBackground(
    val color: String? = null,
    val roundedBorders: BackgroundRoundedBorders? = null,
    val elevation: ElevationVal? = null,
    val showTopShadow: Boolean = true,
    val colorState: BackgroundColorState? = null
) {
    /**
     * Six elevation steps, declared from smallest to largest.
     */
    @Model
    enum class ElevationVal {
        XX_SMALL,
        X_SMALL,
        SMALL,
        MEDIUM,
        LARGE,
        X_LARGE
    }
}
