/*
 * Immutable model for a round badge: three nullable colours, a required text, and an optional
 * icon, styled text and gravity that default to null.
 */
package com.tortadex.delta_components.model

import com.tortadex.delta_components.model.component.Gravity
import com.tortadex.delta_components.model.component.StyleableText
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class CircularBadge(
    val fillColor: String?,
    val borderColor: String?,
    val textColor: String?,
    val icon: String? = null,
    val text: String,
    val textContent: StyleableText? = null,
    val gravity: Gravity? = null
)
