package com.quanerex.android.andesui.emptystate.factory

import android.graphics.drawable.Drawable
import com.quanerex.android.andesui.button.size.AndesButtonSize
import com.quanerex.android.andesui.textview.style.AndesTextStyle

/** An empty state's attributes resolved for drawing: the text styles and sizes of its size. */
data class EmptyStateRenderState(
    val title: CharSequence,
    val titleStyle: AndesTextStyle,
    val descriptionStyle: AndesTextStyle,
    val description: CharSequence,
    val buttonSize: AndesButtonSize,
    val assetWidth: Int,
    val assetHeight: Int,
    val asset: Drawable?
)
