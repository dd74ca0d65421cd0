/*
 * Builds a row or grid of thumbnails from a Builder's settings. The type, shape and overflow are
 * set on the Builder, and build turns each item into an AndesThumbnail through thumbnail. It
 * appends an overflow thumbnail when there is one, then arranges the list by type. A stacked type
 * sets each thumbnail to its own size and overlaps them. A grid type shrinks each thumbnail to
 * half the grid's side and puts two in each row.
 */
package com.quanerex.android.andesui.thumbnailmultiple

import android.content.Context
import android.widget.LinearLayout
import com.quanerex.android.andesui.color.AndesColor
import com.quanerex.android.andesui.thumbnail.AndesThumbnail
import com.quanerex.android.andesui.thumbnail.assetType.TextAssetType
import com.quanerex.android.andesui.thumbnail.shape.ThumbnailShape
import com.quanerex.android.andesui.thumbnail.size.AndesThumbnailSize
import com.quanerex.android.andesui.thumbnailmultiple.type.AndesThumbnailMultipleType
import com.quanerex.android.andesui.thumbnailmultiple.type.GridType
import com.quanerex.android.andesui.thumbnailmultiple.type.StackedType
import com.tortadex.driver.R

/**
 * Several thumbnails shown together, stacked in a row or in a grid of two columns. An overflow
 * above 0 adds a last thumbnail that reads "+overflow".
 */
class AndesThumbnailMultiple private constructor(context: Context) : LinearLayout(context) {

    class Builder {
        var type: AndesThumbnailMultipleType? = null
        var thumbnails: List<AndesThumbnailMultipleItem> = emptyList()
        /**
         * Defaults to the circle.
         */
        var shape: ThumbnailShape = ThumbnailShape.Companion
        /**
         * Zero or any negative value adds no overflow thumbnail.
         */
        var overflow: Int = 0

        fun build(context: Context): AndesThumbnailMultiple {
            val view = AndesThumbnailMultiple(context)
            // An unset type throws IllegalArgumentException with this message before anything is
            // added to the new view.
            val type = requireNotNull(type) { "A type is required" }
            // The scale type reaches the thumbnail only when its first child is an ImageView, and
            // the overflow thumbnail never gets one.
            val items = thumbnails.map { item ->
                view.thumbnail(item.accentColor, item.assetType, type, shape).apply {
                    (getChildAt(0) as? android.widget.ImageView)?.scaleType = item.scaleType
                }
            } + if (overflow > 0) {
                listOf(view.thumbnail(AndesColor(R.color.andes_accent_color_500), TextAssetType("+$overflow"), type, shape))
            } else emptyList()
            when (type) {
                is StackedType -> {
                    view.orientation = HORIZONTAL
                    // The overlap is a third of the side, turned into pixels and truncated. For
                    // example, SIZE_40 at density 2 gives 40 * 2 / 3 = 26.67, so the margin is -26
                    // px.
                    val overlap = -(type.size.thumbnailSize.dp * context.resources.displayMetrics.density / 3).toInt()
                    items.forEachIndexed { index, thumbnail ->
                        view.addView(thumbnail, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                            // The first thumbnail keeps its place, and each later one is pulled
                            // back over the one before it.
                            if (index > 0) marginStart = overlap
                        })
                    }
                }
                is GridType -> {
                    view.orientation = VERTICAL
                    // An odd count leaves the last row with a single thumbnail.
                    items.chunked(2).forEach { pair ->
                        val row = LinearLayout(context)
                        pair.forEach { row.addView(it) }
                        view.addView(row)
                    }
                }
            }
            return view
        }
    }

    /**
     * Each thumbnail is created in the view's context, so build must create the view before
     * mapping the items.
     */
    private fun thumbnail(
        accentColor: AndesColor,
        assetType: com.quanerex.android.andesui.thumbnail.assetType.AndesThumbnailAssetType,
        type: AndesThumbnailMultipleType,
        shape: ThumbnailShape
    ) = AndesThumbnail(context).apply {
        setAccentColor(accentColor)
        setThumbnailShape(shape)
        // For a grid, the size is the largest enum side not above half the grid. GridSize56 gives
        // 28 and so SIZE_24, GridSize72 gives 36 and so SIZE_32, and GridSize80 gives 40 and so
        // SIZE_40.
        setSize(
            when (type) {
                is StackedType -> type.size.thumbnailSize
                // Two a row: each thumbnail is half the grid's side.
                is GridType -> AndesThumbnailSize.values().lastOrNull { it.dp <= type.size.thumbnailSize.dp / 2 }
                    ?: AndesThumbnailSize.SIZE_24
            }
        )
        setAssetType(assetType)
    }
}
