/*
 * Display text for a single point: address is required, and the other text fields and the icon may
 * be null.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class InfoPoint(
    val address: StyleableText,
    val addressAdditional: StyleableText? = null,
    val location: StyleableText? = null,
    val references: StyleableText? = null,
    val deliveryTag: StyleableText? = null,
    val icon: String? = null
)
