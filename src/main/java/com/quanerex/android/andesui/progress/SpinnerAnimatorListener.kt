/*
 * Copies each integer frame of a ValueAnimator into a LoadingSpinner: mode 0 writes startValue
 * without redrawing, and any other mode writes progressValue and invalidates.
 */
package com.quanerex.android.andesui.progress

import android.animation.ValueAnimator

internal class SpinnerAnimatorListener(private val spinner: LoadingSpinner, private val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * The animator must produce Int values, as ValueAnimator.ofInt does; any other value type
     * throws ClassCastException at these casts.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // Mode 0 only stores the value; the other modes also redraw the spinner
            0 -> spinner.startValue = animation.animatedValue as Int
            1 -> {
                spinner.progressValue = animation.animatedValue as Int
                spinner.invalidate()
            }
            else -> {
                spinner.progressValue = animation.animatedValue as Int
                spinner.invalidate()
            }
        }
    }
}
