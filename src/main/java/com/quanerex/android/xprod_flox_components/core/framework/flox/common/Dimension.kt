package com.quanerex.android.xprod_flox_components.core.framework.flox.common

import android.content.Context
import android.util.TypedValue
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The design system's spacing steps, in dp (the address bricks name theirs the same).
 */
@Model
enum class Dimension(private val dp: Float) {
    NONE(0f),
    XXXSMALL(4f),
    XXSMALL(8f),
    XSMALL(12f),
    SMALL(16f),
    MEDIUM(24f),
    LARGE(32f),
    XLARGE(40f),
    XXLARGE(48f);

    fun getDimensionPixelSize(context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
