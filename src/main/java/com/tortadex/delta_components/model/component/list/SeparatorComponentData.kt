package com.tortadex.delta_components.model.component.list

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Class that represents a separator.
 * @property color The color for the separator.
 * @property style A style for this separator.
 */
@Model
data class SeparatorComponentData(
    val color: String? = null,
    val style: SeparatorComponentStyle
)
