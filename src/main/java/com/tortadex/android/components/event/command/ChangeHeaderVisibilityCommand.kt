/*
 * Collapses and expands a header view by animating its layout height between its first captured
 * measured height and zero over 300 ms. animatingGone remembers the last direction, so a repeated
 * event asking for the current state does nothing. Starting a new animation cancels the running
 * one.
 */
package com.tortadex.android.components.event.command

import android.animation.ValueAnimator
import com.tortadex.android.components.ui.header.HeaderView
import com.tortadex.delta_components.model.event.step.ChangeHeaderVisibilityEvent
import com.tortadex.delta_components.model.event.step.StepEvent

/**
 * Event to change the visibility of header view.
 *
 * By default, the header view will have the same measured height that it has in the main layout.
 */
internal class ChangeHeaderVisibilityCommand(
    private val headerView: HeaderView?
) : StepEventCommand {

    /**
     * If this is set to null, neither branch in execute matches, and every event is ignored.
     */
    var animatingGone: Boolean? = false

    /**
     * A value of -1 means no height has been captured yet. The height is captured once and then
     * kept for every later expand.
     */
    var originalHeight: Int = -1

    private var currentAnimation: ValueAnimator? = null

    override fun execute(
        event: StepEvent,
        actionEventData: Map<String, Any?>?
    ) {

        val changeVisibilityEvent = event as ChangeHeaderVisibilityEvent

        // The height is captured before any collapse, so that a later show restores the full
        // height. If headerView is null, the value stays -1.
        if (originalHeight == -1)
            originalHeight = headerView?.measuredHeight ?: -1

        with(changeVisibilityEvent) {
            // Example: the first event with isVisible false finds animatingGone false and animates
            // from originalHeight to 0. A second hide event is skipped, and a later show animates
            // from 0 back to originalHeight.
            if (isVisible && animatingGone == true) {
                animatingGone = false
                animateHeader(HIDDEN_HEIGHT, originalHeight)
            } else if (!isVisible && animatingGone == false) {
                animatingGone = true
                animateHeader(originalHeight, HIDDEN_HEIGHT)
            }
        }
    }

    private fun animateHeader(from: Int, to: Int){
        // Cancels the previous animator so two update listeners never write the height in turn.
        currentAnimation?.cancel()
        currentAnimation = ValueAnimator.ofInt(from, to)
        currentAnimation?.addUpdateListener { valueAnimator ->
            val value: Int = valueAnimator.animatedValue as Int
            // Frames that arrive before the header has layout params are skipped.
            val layoutParams = headerView?.layoutParams ?: return@addUpdateListener
            layoutParams.height = value
            // Assigning the params again is what makes the view request a new layout with the
            // changed height.
            headerView?.layoutParams = layoutParams
        }
        currentAnimation?.duration = ANIMATION_DURATION
        currentAnimation?.start()
    }

    companion object {
        const val HIDDEN_HEIGHT = 0
        const val ANIMATION_DURATION = 300L
    }
}
