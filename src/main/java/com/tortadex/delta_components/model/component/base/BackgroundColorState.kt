/*
 * Optional pressed and focused color strings; either one left out stays null.
 */
package com.tortadex.delta_components.model.component.base

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class BackgroundColorState(
    val pressed: String? = null,
    val focused: String? = null
)
