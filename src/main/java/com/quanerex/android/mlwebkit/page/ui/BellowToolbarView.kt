/*
 * Controls a container below a toolbar: it shows or hides the container and moves its constraints
 * relative to the toolbar through ViewConstraintAnimator. It also lays a translucent black overlay
 * over the container. A visibility change either sets the container visibility directly or, when
 * animated, is handed to dispatchByVisibility with two action objects that receive this instance.
 * The overlay is one FrameLayout created at construction and added to or removed from the
 * container. Its color is faded by one shared ValueAnimator that is cancelled before any new fade,
 * and showing the overlay disables the container and all its descendants while hiding re-enables
 * them.
 */
package com.quanerex.android.mlwebkit.page.ui

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.tortadex.driver.R
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeActionApi
import com.quanerex.android.mlwebkit.pagenativeactions.model.TranslationConstraintsConfig
import com.quanerex.android.mlwebkit.pagenativeactions.utils.ViewConstraintAnimator
import com.quanerex.android.uicomponents.toolbar.MeliToolbar

internal class BellowToolbarView(
    view: View?,
    layoutInflater: LayoutInflater,
    meliToolbar: MeliToolbar,
    val topBarUtils: ViewConstraintAnimator
) : NativeActionApi {
    /**
     * Stays null when the view or its context is null, and then the overlay methods only toggle
     * enabled state.
     */
    private var overlayLayout: FrameLayout?
    val bellowContainer: ViewGroup? = view?.findViewById(R.id.webkit_bellow_toolbar_container)
    private val toolbarId = meliToolbar.id
    /**
     * Set after any animated change that passed the checks, GONE included; only the non-animated
     * path reads it, to reset constraints first.
     */
    private var visible = false
    private var overlayAnimator: ValueAnimator? = null

    init {
        overlayLayout = view?.context?.let { FrameLayout(it) }
        overlayLayout?.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun changeBellowToolbarVisibility(
        visibility: Int,
        animate: Boolean,
        animationDuration: Long
    ) {
        if (!animate) {
            if (visible) {
                // Duration 0 snaps the constraints back to the toolbar defaults before the plain
                // visibility change.
                applyTopBarDefaults(0)
                visible = false
            }
            applyVisibility(visibility)
            return
        }

        // An animated change is skipped for an empty container, or when hiding a container that is
        // not visible. With a null container the first check is false, since null is not 0, so
        // VISIBLE still dispatches.
        val shouldApply = when {
            bellowContainer?.childCount == 0 -> false
            visibility == View.GONE && bellowContainer?.visibility != View.VISIBLE -> false
            else -> true
        }

        if (shouldApply) {
            // Showing sets the container visible before the move starts; for GONE the visibility
            // is not changed here.
            if (visibility == View.VISIBLE) {
                applyVisibility(visibility)
            }
            topBarUtils.dispatchByVisibility(
                visibility,
                ApplyTopBarDefaultsAction(this, animationDuration),
                ApplyBellowConstraintsAction(this, animationDuration)
            )
            visible = true
        }
    }

    override fun showOverlay(alpha: Double, animate: Boolean, animationDuration: Long) {
        val initialColor = Color.parseColor("#00000000")
        // Alpha 0..1 becomes the two-digit alpha byte of black, e.g. 0.5 → 127 → "7f" →
        // "#7f000000".
        val targetColor = "#" + String.format("%02x", (255 * alpha).toInt()) + "000000"
        val endColor = Color.parseColor(targetColor)
        bellowContainer?.let { container ->
            overlayLayout?.let {
                // A parent means the overlay is already attached; addView appends it last so it
                // draws over earlier children.
                if (it.parent == null) {
                    it.bringToFront()
                    container.addView(overlayLayout)
                }
                if (animate) {
                    // An animated show always fades from fully transparent, not from the current
                    // color.
                    animateOverlayColor(
                        Pair(initialColor, endColor),
                        it,
                        animationDuration,
                        false
                    )
                } else {
                    // Cancelling stops a running fade from overwriting this color or detaching the
                    // overlay later.
                    overlayAnimator?.cancel()
                    it.background = ColorDrawable(endColor)
                }
            }
        }
        bellowContainer?.forEachDescendant { it.isEnabled = false }
    }

    override fun hideOverlay(animate: Boolean, animationDuration: Long) {
        bellowContainer?.let { container ->
            overlayLayout?.let {
                // Gives the cast below a ColorDrawable to read; a new ColorDrawable is
                // transparent, and every background set here is a ColorDrawable.
                it.background = it.background ?: ColorDrawable()
                if (animate) {
                    // The hide fade starts from the current color, so interrupting a show fades
                    // back from mid-way.
                    val currentColor = (it.background as ColorDrawable)
                    animateOverlayColor(
                        Pair(currentColor.color, Color.parseColor("#00000000")),
                        it, animationDuration, true
                    )
                } else {
                    it.background = ColorDrawable()
                    container.removeView(overlayLayout)
                }
            }
        }
        bellowContainer?.forEachDescendant { it.isEnabled = true }
    }

    private fun applyVisibility(visibility: Int) {
        // Values other than VISIBLE and GONE, such as INVISIBLE, are ignored.
        when (visibility) {
            View.VISIBLE -> bellowContainer?.isVisible = true
            View.GONE -> bellowContainer?.isVisible = false
        }
    }

    fun applyTopBarDefaults(animationDuration: Long) {
        // Applies the default constraint set to the container relative to the toolbar over the
        // given duration.
        topBarUtils.applyConstraintTransition(
            bellowContainer,
            toolbarId,
            TranslationConstraintsConfig(4, 3, 4),
            animationDuration
        )
    }

    /**
     * Depth-first, the receiver before its children, so the container itself is included.
     */
    private fun View.forEachDescendant(function: (View) -> Unit) {
        function(this)
        if (this is ViewGroup) {
            for (i in 0 until this.childCount) {
                this.getChildAt(i).forEachDescendant(function)
            }
        }
    }

    private fun animateOverlayColor(colors: Pair<Int, Int>,
                                    view: View,
                                    animationDuration: Long,
                                    removeWhenDone: Boolean) {
        val colorFrom: Int = colors.first
        val colorTo: Int = colors.second
        // One animator at a time, so two listeners never write the same background.
        overlayAnimator?.cancel()
        overlayAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            // The listener takes the target before the start color.
            addUpdateListener(BellowToolbarFadeListener(colorTo, colorFrom, view, removeWhenDone, this@BellowToolbarView))
            start()
        }
    }
}
