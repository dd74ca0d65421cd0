/*
 * Tracks a downward drag that begins while the list's first item is fully visible and turns it
 * into a 0–100 progress value for ScrollListener. On DOWN or MOVE it records an anchor pointer and
 * Y. Each MOVE then reports onScrollChange. UP or CANCEL reports onScrollFinish and clears every
 * tracking field so the next gesture starts fresh.
 */
package com.tortadex.android.components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * Recycler view that reports the pull-down scroll progress to drive a fade-in animation
 */
class RecyclerViewExtension @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attributeSet, defStyle) {

    /**
     * Gesture state shared by onTouchEvent and completeScroll; -1 and false mean no gesture is
     * being tracked.
     */
    var scrollAnimListener: ScrollListener? = null
    var startOffsetScroll = false
    var hasAnchorPoint = false
    var mScrollPointerId = -1
    var mInitialTouchY = -1
    var lastScrollPosition = -1

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // The cast assumes a LinearLayoutManager is attached; any other layout manager throws here
        // on the first touch.
        val layoutManager = layoutManager as LinearLayoutManager
        val firstElementPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        when (e?.actionMasked) {
            // An anchor is only taken when the top item is fully visible, and only once per
            // gesture because hasAnchorPoint stays set until completeScroll.
            MotionEvent.ACTION_DOWN ->
                if (firstElementPosition == 0 && !hasAnchorPoint) {
                    mScrollPointerId = e.getPointerId(0)
                    mInitialTouchY = e.y.toInt()
                    hasAnchorPoint = true
                }
            MotionEvent.ACTION_MOVE -> {
                if (firstElementPosition == 0 && !hasAnchorPoint) {
                    mScrollPointerId = e.getPointerId(0)
                    mInitialTouchY = e.y.toInt()
                    hasAnchorPoint = true
                }
                // Before any anchor is taken, the stored id is -1. The lookup then returns a
                // negative index and the event goes straight to the default scrolling.
                val activePointerIndex = e.findPointerIndex(mScrollPointerId)
                if (activePointerIndex < 0) {
                    return super.onTouchEvent(e)
                }
                val roundedY = (e.getY(activePointerIndex) + 0.5f).toInt()

                val currentY = e.y.toInt()
                // pixelsToMove is at least 1000, so progress saturates after 1000 px of drag:
                // anchor 200 and current Y 700 give max(500, 1000) = 1000 and 500 * 100 / 1000 =
                // 50. Dragging above the anchor gives 0.
                val possiblePointStartAlpha = mInitialTouchY + 1000
                val pixelsToMove = max(possiblePointStartAlpha - currentY, 1000)
                val pixelsScrolled = max(currentY - mInitialTouchY, 0)
                val pixelsScrolledCapped = min(pixelsScrolled, 1000)

                val percentAlphaScroll = (pixelsScrolledCapped * 100) / pixelsToMove

                // Reporting starts only on a downward move with the top item visible. After that,
                // every move reports, so moving back up lowers the progress again.
                if (roundedY > lastScrollPosition && firstElementPosition == 0) {
                    startOffsetScroll = true
                    lastScrollPosition = roundedY
                    scrollAnimListener?.onScrollChange(percentAlphaScroll)
                } else {
                    if (startOffsetScroll) {
                        scrollAnimListener?.onScrollChange(percentAlphaScroll)
                        lastScrollPosition = roundedY
                    }
                }
            }
            MotionEvent.ACTION_UP -> completeScroll(e)
            MotionEvent.ACTION_CANCEL -> completeScroll(e)
        }
        return super.onTouchEvent(e)
    }

    /**
     * Repeats the progress formula using the lifting pointer's Y. It reports 0 if the list is no
     * longer at its top, then resets the gesture state.
     */
    private fun completeScroll(e: MotionEvent) {
        val initialTouch = mInitialTouchY
        val possiblePointEndAlpha = initialTouch + 1000
        val pixelsToMove = max(possiblePointEndAlpha - e.y.toInt(), 1000)
        val pixelsScrolled = max(e.y.toInt() - mInitialTouchY, 0)
        val pixelsScrolledCapped = min(pixelsScrolled, 1000)

        val percentAlphaScroll = pixelsScrolledCapped * 100 / pixelsToMove

        val layoutManager = layoutManager as LinearLayoutManager
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            scrollAnimListener?.onScrollFinish(percentAlphaScroll)
        } else {
            scrollAnimListener?.onScrollFinish(0)
        }

        mScrollPointerId = -1
        mInitialTouchY = -1
        lastScrollPosition = -1
        startOffsetScroll = false
        hasAnchorPoint = false
    }
}
