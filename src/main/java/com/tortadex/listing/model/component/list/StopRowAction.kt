/*
 * Pairs an optional text with an optional icon name; both default to null, so either one may be
 * absent.
 */
package com.tortadex.listing.model.component.list

import com.tortadex.delta_components.model.component.StyleableText
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class StopRowAction(
    val text: StyleableText? = null,
    val icon: String? = null
)
