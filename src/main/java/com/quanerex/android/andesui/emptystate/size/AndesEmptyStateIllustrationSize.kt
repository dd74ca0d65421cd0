/*
 * Maps each empty-state size to the text styles, button size and image dimensions that an empty
 * state is drawn with. The enum entry holds a singleton object that implements the interface. Each
 * lookup takes a Context, so values can come from resources.
 */
package com.quanerex.android.andesui.emptystate.size

import android.content.Context
import com.quanerex.android.andesui.button.size.AndesButtonSize
import com.quanerex.android.andesui.textview.style.AndesTextStyle
import com.quanerex.android.andesui.textview.style.BodyLTextStyle
import com.quanerex.android.andesui.textview.style.TitleLTextStyle
import com.tortadex.driver.R

/** The sizes of an empty state, each with its text styles, button size and image size. */
enum class AndesEmptyStateIllustrationSize(val size: AndesEmptyStateIllustrationSizeInterface) {
    /**
     * The only size; its object supplies all five values.
     */
    LARGE(AndesEmptyStateIllustrationLarge)
}

interface AndesEmptyStateIllustrationSizeInterface {
    fun titleStyle(context: Context): AndesTextStyle
    fun descriptionStyle(context: Context): AndesTextStyle
    fun buttonSize(context: Context): AndesButtonSize
    fun assetWidth(context: Context): Int
    fun assetHeight(context: Context): Int
}

object AndesEmptyStateIllustrationLarge : AndesEmptyStateIllustrationSizeInterface {
    override fun titleStyle(context: Context): AndesTextStyle = TitleLTextStyle
    override fun descriptionStyle(context: Context): AndesTextStyle = BodyLTextStyle
    override fun buttonSize(context: Context): AndesButtonSize = AndesButtonSize.LARGE
    /**
     * Read from a dimension resource and converted to whole pixels for the current screen.
     */
    override fun assetWidth(context: Context): Int =
        context.resources.getDimensionPixelSize(R.dimen.andes_emptystate_illustration_large_asset_size)
    /**
     * Height reuses the width, so the image box is square.
     */
    override fun assetHeight(context: Context): Int = assetWidth(context)
}
