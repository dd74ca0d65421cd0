/*
 * Holds the data for a multiple-thumbnail container: the thumbnail items plus a type, shape,
 * padding (default 8), overflow (default 0) and optional size string, so callers need only supply
 * the assets.
 */
package com.quanerex.android.xprod_flox_components.core.presentation.components

import com.quanerex.android.andesui.thumbnailmultiple.AndesThumbnailMultipleItem
import com.quanerex.android.andesui.thumbnailmultiple.size.g
import com.quanerex.android.andesui.thumbnailmultiple.type.e
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ThumbnailContainerDTO(
    val assets: List<AndesThumbnailMultipleItem>,
    val type: e = com.quanerex.android.andesui.thumbnailmultiple.type.d(g.b),
    val shape: com.quanerex.android.andesui.thumbnail.shape.d = com.quanerex.android.andesui.thumbnail.shape.b.b,
    val padding: Int = 8,
    val overflow: Int = 0,
    val size: String? = null,
)
