package com.quanerex.android.andesui.badge.type

import android.content.Context
import android.graphics.drawable.Drawable
import com.quanerex.android.andesui.badge.size.AndesBadgePillSize
import com.quanerex.android.andesui.color.AndesColor

/** A badge type's colours and its icon drawable for a pill size. */
interface BadgeType {
    fun primaryColor(): AndesColor

    fun secondaryColor(): AndesColor

    fun getBadgeDrawable(context: Context, size: AndesBadgePillSize, color: Int): Drawable
}
