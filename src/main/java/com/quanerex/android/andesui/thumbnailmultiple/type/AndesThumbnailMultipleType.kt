package com.quanerex.android.andesui.thumbnailmultiple.type

import com.quanerex.android.andesui.thumbnailmultiple.size.GridSize
import com.quanerex.android.andesui.thumbnailmultiple.size.StackedSize

/** How an [com.quanerex.android.andesui.thumbnailmultiple.AndesThumbnailMultiple] lays out its thumbnails. */
sealed class AndesThumbnailMultipleType

/** One row, each thumbnail overlapping the one before it by a third. */
class StackedType(val size: StackedSize) : AndesThumbnailMultipleType()

/** Two thumbnails a row, together as wide as the size. */
class GridType(val size: GridSize) : AndesThumbnailMultipleType()
