/*
 * Blends an overlay view's background from a start color to a target color on each animator frame.
 * When asked, it detaches the view from the owner's container once the blended color equals the
 * target. A null target leaves the background untouched.
 */
package com.quanerex.android.mlwebkit.page.ui

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.graphics.ColorUtils

internal class BellowToolbarFadeListener(private val targetColor: Int?,
                                private val startColor: Int,
                                private val view: View,
                                private val removeWhenDone: Boolean,
                               private val owner: BellowToolbarView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must yield floats; BellowToolbarView drives it with ofFloat(0f, 1f), so 0
        // gives startColor and 1 gives exactly the target.
        val animatedValue = animator.animatedValue as Float
        targetColor?.let { colorTo ->
            val blended = ColorUtils.blendARGB(startColor, colorTo, animatedValue)
            view.background = ColorDrawable(blended)
            // Once the fade reaches its target color the overlay can be detached
            if (removeWhenDone && blended == colorTo) {
                owner.bellowContainer?.removeView(view)
            }
        }
    }
}
