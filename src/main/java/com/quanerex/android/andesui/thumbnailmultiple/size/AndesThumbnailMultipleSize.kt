package com.quanerex.android.andesui.thumbnailmultiple.size

import com.quanerex.android.andesui.thumbnail.size.AndesThumbnailSize

/** The side of each thumbnail of an [com.quanerex.android.andesui.thumbnailmultiple.AndesThumbnailMultiple]. */
sealed class AndesThumbnailMultipleSize(val thumbnailSize: AndesThumbnailSize)

/** Sizes of a stacked row. */
sealed class StackedSize(thumbnailSize: AndesThumbnailSize) : AndesThumbnailMultipleSize(thumbnailSize)

object StackedSize24 : StackedSize(AndesThumbnailSize.SIZE_24)
object StackedSize32 : StackedSize(AndesThumbnailSize.SIZE_32)
object StackedSize40 : StackedSize(AndesThumbnailSize.SIZE_40)
object StackedSize48 : StackedSize(AndesThumbnailSize.SIZE_48)
object StackedSize56 : StackedSize(AndesThumbnailSize.SIZE_56)
object StackedSize64 : StackedSize(AndesThumbnailSize.SIZE_64)
object StackedSize72 : StackedSize(AndesThumbnailSize.SIZE_72)
object StackedSize80 : StackedSize(AndesThumbnailSize.SIZE_80)

/** Sizes of a grid: the side of the whole grid, which holds two thumbnails a row. */
sealed class GridSize(thumbnailSize: AndesThumbnailSize) : AndesThumbnailMultipleSize(thumbnailSize)

object GridSize56 : GridSize(AndesThumbnailSize.SIZE_56)
object GridSize64 : GridSize(AndesThumbnailSize.SIZE_64)
object GridSize72 : GridSize(AndesThumbnailSize.SIZE_72)
object GridSize80 : GridSize(AndesThumbnailSize.SIZE_80)
