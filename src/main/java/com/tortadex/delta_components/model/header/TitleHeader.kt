package com.tortadex.delta_components.model.header

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Model for Header component.
 *
 * @property text The [String] with header title or subtitle.
 * @property style The [TitleHeaderStyle] style to be applied to the title header.
 */
@Model
data class TitleHeader(
    val text: String,
    val style: TitleHeaderStyle?
)
