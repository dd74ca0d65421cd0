package com.quanerex.android.xprod_flox_components.core.framework.flox.common

import android.content.Context
import android.util.TypedValue
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The design system's spacing steps, in dp.
 */
@Model
enum class Dimension(private val dp: Float) {
    NONE(0f),
    XXXS(4f),
    XXS(8f),
    XS(12f),
    S(16f),
    M(24f),
    L(32f),
    XL(40f),
    XXL(48f);

    fun getDimensionPixelSize(context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
