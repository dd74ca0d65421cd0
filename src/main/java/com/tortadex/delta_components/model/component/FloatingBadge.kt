/*
 * Badge data with required text and text color and an optional image id.
 */
package com.tortadex.delta_components.model.component

data class FloatingBadge(
    val text: String,
    val textColor: String,
    val imageId: String? = null,
)
