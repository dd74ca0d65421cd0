/*
 * Describes a single pill by its hierarchy, type, border, size and optional text.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Only id and textStyleDefault have defaults, so the other five properties, including the nullable
 * text, must be passed.
 */
@Model
data class Pill(
    val id: String? = null,
    val textStyleDefault: Boolean? = null,
    val hierarchy: PillHierarchy,
    val type: PillType,
    val border: PillBorder,
    val size: PillSize,
    val text: String?
)
