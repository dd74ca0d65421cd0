/*
 * Spacing for each of the four sides of a component; any side left out stays null.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ComponentSpacing(
    val top: SpacingValues? = null,
    val bottom: SpacingValues?= null,
    val left: SpacingValues?= null,
    val right: SpacingValues?= null

)
