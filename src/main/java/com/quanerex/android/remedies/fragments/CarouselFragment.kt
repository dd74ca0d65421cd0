/*
 * Hosts a horizontal carousel whose items are LinearLayouts that carry their element index as view
 * id. onCreateView inflates the layout and binds its four required children into binding. The
 * other methods dereference binding with !!, so they must run after onCreateView and before
 * onDestroyView clears it. changeFocusedElement moves focus from actualElementIndex to a new index
 * by animating sizes, margins and image alpha, then posts a color change. animateToElement slides
 * the container so a chosen item's center lands at the screen's center, and carouselModel supplies
 * the per-item image URLs.
 */
package com.quanerex.android.remedies.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.bitmaps.c
import com.facebook.imagepipeline.nativecode.b
import com.tortadex.driver.R
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.liveness_detection.liveness.databinding.LivenessViewBinding
import com.quanerex.android.remedies.models.dto.customcamera.CarouselElementModel
import com.quanerex.android.remedies.models.dto.customcamera.CarouselModel
import com.quanerex.android.remedies.utils.DrawAssetUtils.Side

class CarouselFragment : Fragment() {
    @JvmField
    var binding: LivenessViewBinding? = null
    @JvmField
    var lastElementIndex: Int = 0
    @JvmField
    var selectedIndex: Int = 0
    /**
     * The index of the item treated as focused; changeFocusedElement reads it both as the old
     * item's view id and as the carouselModel index whose URLs go to that item.
     */
    @JvmField
    var actualElementIndex: Int = 0
    /**
     * carouselElements must hold an entry at actualElementIndex, or changeFocusedElement fails
     * with an index error that its catch does not cover.
     */
    @JvmField
    var carouselModel = CarouselModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here would add it twice.
        val view: View = inflater.inflate(R.layout.iv_fragment_carousel, container, false)
        return setupView(view)
    }

    private fun setupView(view: View): View {
        // Tracks the id of the child being looked up so a missing one can be reported
        var missingId = R.id.iv_carousel_horizontal_scroll
        // Each result is null-checked in turn, and missingId is set to the next id before its
        // check, so when any check fails the code falls through to the throw naming that id.
        val horizontalScroll: HorizontalScrollView? = b.p(view, R.id.iv_carousel_horizontal_scroll) as HorizontalScrollView?
        if (horizontalScroll != null) {
            missingId = R.id.iv_carousel_item_focus_line
            val focusLine: RelativeLayout? = b.p(view, R.id.iv_carousel_item_focus_line) as RelativeLayout?
            if (focusLine != null) {
                missingId = R.id.iv_carousel_linear_container
                val linearContainer: LinearLayout? = b.p(view, R.id.iv_carousel_linear_container) as LinearLayout?
                if (linearContainer != null) {
                    // The inflated root itself is cast to RelativeLayout, so the layout's top
                    // element must be one; otherwise a ClassCastException is thrown instead of the
                    // missing-view error.
                    val root = view as RelativeLayout
                    missingId = R.id.iv_sub_container
                    val subContainer: RelativeLayout? = b.p(view, R.id.iv_sub_container) as RelativeLayout?
                    if (subContainer != null) {
                        binding = LivenessViewBinding(root, horizontalScroll, focusLine, linearContainer, root, subContainer)
                        return binding!!.getRelativeLayout()
                    }
                }
            }
        }
        // getResourceName yields the package:id/name form, so the message says which child the
        // layout lacks.
        val resourceName: String = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; any later call that uses binding!!
        // throws NullPointerException.
        binding = null
    }

    /**
     * Builds three animators from the item's current image width and margins plus dimension-based
     * values, then starts them together. With focused true the left value is the unfocused margin
     * and the right is ZERO; with false the two swap sides.
     */
    fun animateUnfocused(view: LinearLayout, focused: Boolean) {
        val iv_container: RelativeLayout = view.findViewById(R.id.iv_carousel_item_image_container)
        val animateWidth: Animator = c.u(iv_container, iv_container.width, resources.getDimension(R.dimen.iv_carousel_item_unfocused_image_width).toInt())
        val animateMarginLeft: Animator = c.m(view, (view.layoutParams as LinearLayout.LayoutParams).leftMargin, if (focused) resources.getDimension(R.dimen.iv_carousel_item_unfocused_margins).toInt() else ZERO, "left")
        val animateMarginRight: Animator = c.m(view, (view.layoutParams as LinearLayout.LayoutParams).rightMargin, if (focused) ZERO else resources.getDimension(R.dimen.iv_carousel_item_unfocused_margins).toInt(), "right")
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animateWidth, animateMarginLeft, animateMarginRight)
        animatorSet.start()
    }

    /**
     * Mirrors animateUnfocused but uses the focus width and the focus margin on both sides;
     * changeFocusedElement starts both at once, so the two items animate in parallel.
     */
    fun animateFocused(view: LinearLayout) {
        val iv_container: RelativeLayout = view.findViewById(R.id.iv_carousel_item_image_container)
        val animateWidth: Animator = c.u(iv_container, iv_container.width, resources.getDimension(R.dimen.iv_carousel_item_focus_image_width).toInt())
        val animateMarginLeft: Animator = c.m(view, (view.layoutParams as LinearLayout.LayoutParams).leftMargin, resources.getDimension(R.dimen.iv_carousel_item_focus_margins).toInt(), "left")
        val animateMarginRight: Animator = c.m(view, (view.layoutParams as LinearLayout.LayoutParams).rightMargin, resources.getDimension(R.dimen.iv_carousel_item_focus_margins).toInt(), "right")
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animateWidth, animateMarginLeft, animateMarginRight)
        animatorSet.start()
    }

    fun changeFocusedElement(index: Int, focused: Boolean) {
        try {
            // Item views are looked up by an id equal to their element index, so
            // actualElementIndex and index must both match a child of the container.
            val oldFocused: LinearLayout = binding!!.container.findViewById(actualElementIndex)
            val newFocused: LinearLayout = binding!!.container.findViewById(index)
            val model: CarouselElementModel =
                carouselModel.carouselElements[actualElementIndex]
            // Only when focused is false are the tick containers of both items shrunk to scale 0,
            // over 500 ms after a 300 ms delay, so they shrink once the crossfade below has ended.
            if (!focused) {
                oldFocused.findViewById<RelativeLayout>(R.id.iv_carousel_item_tick_container).animate()
                    .scaleX(0f).scaleY(0f).setDuration(500L).setStartDelay(300L).start()
                newFocused.findViewById<RelativeLayout>(R.id.iv_carousel_item_tick_container).animate()
                    .scaleX(0f).scaleY(0f).setDuration(500L).setStartDelay(300L).start()
            }
            animateUnfocused(oldFocused, focused)
            animateFocused(newFocused)
            // Crossfade: on the old item the focused image fades out and the unfocused one fades
            // in, with the reverse on the new item, all over 300 ms.
            val oldModel: SimpleDraweeView = oldFocused.findViewById(R.id.iv_carousel_item_image_focused)
            oldModel.animate().alpha(0f).setDuration(300L).start()
            val oldUnfocusedModel: SimpleDraweeView =
                oldFocused.findViewById(R.id.iv_carousel_item_image_unfocused)
            // The model is the old item's element, so focused true shows its urlSend and false its
            // urlFocus.
            oldUnfocusedModel.setImageURI(if (focused) model.urlSend else model.urlFocus)
            oldUnfocusedModel.animate().alpha(1f).setDuration(300L).start()
            val newModel: SimpleDraweeView = newFocused.findViewById(R.id.iv_carousel_item_image_focused)
            newModel.animate().alpha(1f).setDuration(300L).start()
            val newUnfocusedModel: View = newFocused.findViewById(R.id.iv_carousel_item_image_unfocused)
            newUnfocusedModel.animate().alpha(0f).setDuration(300L).start()
            val handlerColor = Handler(Looper.getMainLooper())
            val runnableColor = CarouselColorRunnable(this, oldFocused, newFocused)
            // The color runnable is posted at 150 ms, halfway through the 300 ms fades.
            handlerColor.postDelayed(runnableColor, 300L / 2)
        } catch (ex: IllegalStateException) {
            ex.message
            CrashTracker.notifyException(
                TrackableException("carousel_fragment", ex)
            )
        }
    }

    fun centerCarousel() {
        if (activity != null) {
            // footerView must be a RelativeLayout; it is passed to c.j with "center" and 0L, and
            // only while the fragment has an activity.
            val footer: RelativeLayout = binding!!.footerView as RelativeLayout
            c.j(footer, "center", 0L)
        }
    }

    /**
     * Both schedule methods post a DelayedTaskRunnable with index and focused to the UI thread;
     * this one passes selector 0 and scheduleAlternateAnimation passes 1. Nothing happens while
     * the fragment is detached.
     */
    fun scheduleAnimation(index: Int, focused: Boolean) {
        if (activity != null) {
            // The last argument selects which task the runnable performs
            activity?.runOnUiThread(DelayedTaskRunnable(this, index, focused, 0))
        }
    }

    fun scheduleAlternateAnimation(index: Int, focused: Boolean) {
        if (activity != null) {
            activity?.runOnUiThread(DelayedTaskRunnable(this, index, focused, 1))
        }
    }

    fun animateToElement(index: Int, duration: Long) {
        val translationX: Float = if (activity != null) {
            // The !! operators make this throw NullPointerException if the fragment has an
            // activity but no view yet.
            val sizeOfElement: Float = view?.context?.resources?.getDimension(R.dimen.iv_carousel_item_focus_image_width)!!
            val sizeOfElements: Float = view?.context?.resources?.getDimension(R.dimen.iv_carousel_item_focus_image_width)!!
            // The distance from the container's left edge to the center of item index is half a
            // focus width, plus a focus width, an unfocused margin per earlier item, and one focus
            // margin. E.g. width 200, unfocused margin 10, focus margin 20, index 2: 100 + 400 +
            // 20 + 20 = 540, so on a 1080 px screen translationX is 540 - 540 = 0.
            val focusedElements: Float = sizeOfElement / 2 + sizeOfElements * index
            val cellSize: Float = view?.context?.resources?.getDimension(R.dimen.iv_carousel_item_focus_margins)!!
            val cellsDistance: Float = view?.context?.resources?.getDimension(R.dimen.iv_carousel_item_unfocused_margins)!!
            val distance = focusedElements + (cellsDistance * index + cellSize)
            val screenActivity = requireActivity()
            // side is fixed to Side.X here, so widthScreen is the display width in pixels.
            val side = Side.X
            val point = Point()
            screenActivity.windowManager.defaultDisplay.getSize(point)
            // Screen size measured along the requested side
            val widthScreen: Int = when (side) {
                Side.X -> point.x
                Side.Y -> point.y
                else -> Math.min(point.x, point.y)
            }
            (widthScreen / 2) - distance
        } else 0f
        // When detached, translationX is 0 and the container slides back to its untranslated
        // position over duration; binding must still be set.
        binding!!.container.animate().translationX(translationX).setDuration(duration).start()
    }

    /** The ids of the items: the presenter gives each item its element's index, so they start at 0. */
    class IdGenerator {
        val baseId: Int = 0
    }

    @JvmField
    val idGenerator = IdGenerator()

    /** The id of the item that has the focus while the carousel moves toward its position. */
    @JvmField
    var currentItemId: Int = DEFAULT_INDEX

    /** Scrolls the carousel toward the item offset items before the focused one (a negative offset is after it). */
    fun shiftItems(offset: Int, focused: Boolean) {
        // E.g. with currentItemId 3, offset 1 scrolls to item 2 and offset -1 to item 4, always
        // over 300 ms.
        animateToElement(currentItemId - offset, 300L)
    }

    /** Moves the focus one more item toward position. */
    fun moveToPosition(position: Int, focused: Boolean) {
        // Delegates to scheduleAnimation, so the focus change runs on the UI thread with selector
        // 0.
        scheduleAnimation(position, focused)
    }

    fun scrollToItem(itemId: Int, duration: Long) {
        // Unlike shiftItems, the target is absolute and the caller picks the duration.
        animateToElement(itemId, duration)
    }

    companion object {
        /**
         * Used as the zero-margin value in animateUnfocused.
         */
        const val ZERO = 0
        const val DEFAULT_INDEX = 0
    }
}
