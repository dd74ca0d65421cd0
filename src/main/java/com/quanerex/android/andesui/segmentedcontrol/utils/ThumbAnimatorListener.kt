package com.quanerex.android.andesui.segmentedcontrol.utils

import android.animation.ValueAnimator

/**
 * Applies animated values to the thumb: type 0 moves its x position, any other type changes its width.
 */
class ThumbAnimatorListener(
    val listener: DragAndTouchListener,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Type 0 needs a Float animator and any other type an Int one; a mismatch fails the cast.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> {
                listener.thumb.x = animator.animatedValue as Float
            }
            else -> {
                val width = animator.animatedValue as Int
                val layoutParams = listener.thumb.layoutParams
                layoutParams.width = width
                // Reassigning the params triggers a new layout.
                listener.thumb.layoutParams = layoutParams
            }
        }
    }
}
