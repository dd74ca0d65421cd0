package com.quanerex.android.andesui.thumbnailmultiple

import android.widget.ImageView
import com.quanerex.android.andesui.color.AndesColor
import com.quanerex.android.andesui.thumbnail.assetType.AndesThumbnailAssetType

/** One thumbnail of an [AndesThumbnailMultiple]: its accent colour, what it shows and how its image is scaled. */
class AndesThumbnailMultipleItem @JvmOverloads constructor(
    val accentColor: AndesColor,
    val assetType: AndesThumbnailAssetType,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
)
