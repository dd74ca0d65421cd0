/*
 * Icon model with a required icon string and optional color, click event and style.
 */
package com.tortadex.loyalty.model

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Icon(
    val icon: String,
    val color: String? = null,
    val eventClick: String? = null,
    val style: IconStyle? = null
)
