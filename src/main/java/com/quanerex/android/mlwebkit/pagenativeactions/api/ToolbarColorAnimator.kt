/*
 * Updates the toolbar cover and the status bar on each frame, blending each from its start color
 * to its end color by the animator's current fraction. Each target changes only when its end color
 * is non-null, and the fraction is read as a Float, so it needs a float animator running from 0 to
 * 1.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api

import android.animation.ValueAnimator
import androidx.core.graphics.ColorUtils

internal class ToolbarColorAnimator(
    private val backgroundEndColor: Int?,
    private val statusBarEndColor: Int?,
    private val backgroundStartColor: Int,
    private val toolbarApi: ToolBarApi,
    private val clearTintOnMatch: Boolean,
    private val statusBarStartColor: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // For example, at fraction 0.5 from #00000000 to #7f000000, blendARGB averages each
        // channel and truncates the result, giving #3f000000.
        val fraction = animator.animatedValue as Float
        backgroundEndColor?.let { endColor ->
            val backgroundColor =
                ColorUtils.blendARGB(
                    backgroundStartColor,
                    endColor,
                    fraction
                )
            toolbarApi.toolbarCover.setBackgroundColor(backgroundColor)

            // With clearTintOnMatch set, the tint is dropped once the blend reaches the end color,
            // which happens at fraction 1.
            if (clearTintOnMatch && backgroundColor == endColor) {
                toolbarApi.toolbarCover.backgroundTintList = null
            }
        }
        statusBarEndColor?.let { endColor ->
            val statusBarColor =
                ColorUtils.blendARGB(
                    statusBarStartColor,
                    endColor,
                    fraction
                )
            toolbarApi.activity.window.statusBarColor = statusBarColor
        }
    }
}
