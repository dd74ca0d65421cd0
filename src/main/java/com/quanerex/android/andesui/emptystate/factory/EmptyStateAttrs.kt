package com.quanerex.android.andesui.emptystate.factory

import android.graphics.drawable.Drawable
import com.quanerex.android.andesui.emptystate.size.AndesEmptyStateIllustrationSize

/** What an empty state shows: its texts, its size and its optional image. */
data class EmptyStateAttrs(
    val title: CharSequence,
    val description: CharSequence,
    val size: AndesEmptyStateIllustrationSize,
    val asset: Drawable?
)
