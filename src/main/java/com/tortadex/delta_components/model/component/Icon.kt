/*
 * Models an icon with its vertical alignment, optional size, optional styled text and optional
 * click event name.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * icon is the only field without a default, so callers must always supply it.
 */
@Model
data class Icon(
    val verticalAlignment: VerticalAlignment = VerticalAlignment.TOP,
    val icon: String,
    val size: Size? = null,
    val styleableIconText: StyleableIconText? = null,
    val eventClick: String? = null,
) {
    @Model
    enum class Size {
        SMALL, MEDIUM, LARGE
    }
}
