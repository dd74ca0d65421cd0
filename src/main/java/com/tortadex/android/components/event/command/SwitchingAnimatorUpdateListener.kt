/*
 * Runs one ValueAnimator listener class for several unrelated animated targets, with the case
 * number fixed at construction choosing the target's type. On each frame the listener casts the
 * target to that type and pushes the animator's current value into it. Cases 1 to 4 expect an Int
 * value and the fallback case a Float, so a mismatched animator throws ClassCastException.
 */
package com.tortadex.android.components.event.command

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import com.tortadex.android.loyalty.core.ui.AdvicesViewHolder
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.login.LoginViewPresenter
import com.quanerex.android.uicomponents.shimmer.ShimmerFrameLayout
import kotlin.math.max
import kotlin.math.min

/**
 * Shared animator listener; [caseIndex] selects which kind of [target] gets updated on each frame.
 */
class SwitchingAnimatorUpdateListener(val target: Any, val caseIndex: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Any caseIndex other than 0 to 4, including negatives, takes the shimmer branch.
        when (caseIndex) {
            0 -> {
                ChangeHeaderVisibilityCommand.onAnimationUpdate(target as ChangeHeaderVisibilityCommand, animation)
            }
            1 -> {
                val advicesViewHolder = target as AdvicesViewHolder
                val value = animation?.animatedValue as Int
                val layoutParams = advicesViewHolder.textView.layoutParams
                layoutParams.height = value
                // Reassigning the params, not just mutating them, makes the view relayout at the
                // new height.
                advicesViewHolder.textView.layoutParams = layoutParams
            }
            2 -> {
                (target as AndesButton).textComponent.setTextColor(animation.animatedValue as Int)
            }
            3 -> {
                (target as GradientDrawable).setColor(animation.animatedValue as Int)
            }
            4 -> {
                (target as LoginViewPresenter).activity.backgroundView.setBackgroundColor(animation.animatedValue as Int)
            }
            else -> {
                (target as ShimmerFrameLayout).run {
                    (animation.animatedValue as Float).let { progress ->
                        val animatorProgress = max(0.0f, min(1.0f, progress))
                        // Clamped progress interpolates linearly from start to end: startX 0, endX
                        // 100, progress 0.25 gives an offset of 25.
                        val startX = maskParams!!.startX
                        setMaskOffsetX((startX * (1 - animatorProgress) + maskParams!!.endX * animatorProgress).toInt())
                        val startY = maskParams!!.startY
                        setMaskOffsetY((startY * (1 - animatorProgress) + maskParams!!.endY * animatorProgress).toInt())
                    }
                }
            }
        }
    }
}
