/*
 * Drives the page-controlled native toolbar: dimming it behind a scrim with a darker status bar,
 * showing or hiding it, and setting its title, elevation, menu icon and tint. Dim and undim are a
 * pair guarded by notDimmed, so a repeated call in the same state does nothing, and the status-bar
 * color saved on dimming is the one restored. Color changes either jump straight to their end
 * values or run through animateColors, which feeds a 0-to-1 ValueAnimator into
 * ToolbarColorAnimator. Visibility changes go through the ViewConstraintAnimator, and
 * toolbarHidden records an animated change so the next non-animated call can reset the
 * constraints.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.internal.view.SupportMenuItem
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.FragmentActivity
import com.tortadex.driver.R
import com.quanerex.android.andesui.segmentedcontrol.segment.SegmentAnimationListener
import com.quanerex.android.mlwebkit.core.action.api.WebViewCallApi
import com.quanerex.android.mlwebkit.pagenativeactions.model.TranslationConstraintsConfig
import com.quanerex.android.mlwebkit.pagenativeactions.utils.ResourceProviderHandler
import com.quanerex.android.mlwebkit.pagenativeactions.utils.ViewConstraintAnimator
import com.quanerex.android.uicomponents.toolbar.MeliToolbar

/**
 * The toolbar must sit directly inside a ConstraintLayout that also holds the tagged cover view,
 * or the init block fails.
 */
internal class ToolBarApi(val toolbar: MeliToolbar, val activity: FragmentActivity, val topBarUtils: ViewConstraintAnimator) {
    val toolbarCover: View //must be manually set in the xml layout inside the toolbar's parent
    private val menuIconLoader = ResourceProviderHandler()
    /**
     * Scrim color from the latest dim; an animated undim starts from it, or from #CC000000 if it
     * was never set.
     */
    private var scrimColor: Int? = null
    /**
     * Status-bar color in effect before dimming, restored on undim; null until the first dim.
     */
    private var savedStatusBarColor: Int? = null
    /**
     * True while undimmed; dim acts only from this state and undim only from the opposite one.
     */
    private var notDimmed = true
    /**
     * Set after an animated visibility change and cleared when a non-animated change resets the
     * constraints.
     */
    private var toolbarHidden = false
    /**
     * Cleared once the page hides the bar, after which full-screen mode no longer toggles it.
     */
    var ready = true

    init {
        toolbarCover = (toolbar.parent as ConstraintLayout).findViewWithTag(TOOLBAR_COVER_TAG)
    }
    fun dimToolbar(alpha: Double, animateDim: Boolean, dimDuration: Long) {
        if (notDimmed) {
            savedStatusBarColor = activity.window.statusBarColor
            toolbar.isFocusable = false
            toolbar.menu.findItem(R.id.webkit_page_native_actions_menu_item)?.isEnabled = false
            // Disabling the toolbar and each direct child blocks taps and focus on its views while
            // the scrim covers them.
            for (i in 0 until toolbar.childCount) {
                toolbar.getChildAt(i).apply {
                    isEnabled = false
                    isFocusable = false
                }
            }
            toolbarCover.visibility = View.VISIBLE

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The cover's background tint uses SRC_ATOP; BlendMode needs API 29, so older
                // versions set the PorterDuff mode instead.
                toolbarCover.backgroundTintBlendMode = BlendMode.SRC_ATOP
            } else {
                toolbarCover.backgroundTintMode = PorterDuff.Mode.SRC_ATOP
            }

            val transparentStartColor = Color.parseColor("#00000000")
            // alpha is expected in 0..1: 0.5 gives 127, formatted as "7f", so the scrim is
            // #7f000000, translucent black. Values outside that range build a hex string that
            // parseColor rejects with IllegalArgumentException.
            val alphaInt = String.format("%02x", (255 * alpha).toInt())
            scrimColor = Color.parseColor("#${alphaInt}000000")

            val baseStatusBarColor = activity.window.statusBarColor
            savedStatusBarColor = baseStatusBarColor
            // The status bar is blended toward black by the same fraction, so alpha 0.5 lands
            // halfway between its current color and black.
            val dimmedStatusBarColor = ColorUtils.blendARGB(baseStatusBarColor, Color.BLACK, alpha.toFloat())

            if (!animateDim) {
                scrimColor?.let { toolbarCover.setBackgroundColor(it) }
                activity.window.statusBarColor = dimmedStatusBarColor
            } else {
                // Animated dim fades the cover from transparent black to the scrim while the
                // status bar moves from its current color to the dimmed one.
                val backgroundColors = Pair(transparentStartColor, scrimColor)
                val statusBarColors = Pair(activity.window.statusBarColor, dimmedStatusBarColor)

                animateColors(backgroundColors, statusBarColors, dimDuration)
            }

            // Set as soon as the animation starts, not when it ends, so an undim during a running
            // dim starts its own animation at once.
            notDimmed = false
        }
    }

    fun undimToolbar(animateUndim: Boolean, undimDuration: Long) {
        if (!notDimmed) {
            toolbar.isFocusable = true
            toolbar.menu.findItem(R.id.webkit_page_native_actions_menu_item)?.isEnabled = true
            for (i in 0 until toolbar.childCount) {
                toolbar.getChildAt(i).apply {
                    isEnabled = true
                    isFocusable = true
                }
            }

            if (!animateUndim) {
                // Clearing the tint and hiding the cover restores the undimmed look; the status
                // bar is restored only if a color was saved.
                toolbarCover.background?.setTintList(null)
                toolbarCover.visibility = View.GONE

                savedStatusBarColor?.let {
                    activity.window.statusBarColor = it
                }
            } else {
                // Reverses the dim from the current scrim to transparent; a null saved status-bar
                // color leaves the status bar untouched while the animation runs.
                val backgroundColors = Pair(scrimColor ?: Color.parseColor("#CC000000"), Color.parseColor("#00000000"))
                val statusBarColors = Pair(activity.window.statusBarColor, savedStatusBarColor)

                // The cover is hidden only when the animation ends, so the fade stays visible.
                animateColors(backgroundColors, statusBarColors, undimDuration) {
                    toolbarCover.background?.setTintList(null)
                    toolbarCover.visibility = View.GONE
                }
            }

            notDimmed = true
        }
    }

    /**
     * Each Pair is (start, end), and a null end makes ToolbarColorAnimator skip that color.
     * clearTintOnMatch is false from here, so the listener never clears the tint itself; the
     * optional end callback is wrapped in SegmentAnimationListener.
     */
    private fun animateColors(
        backgroundColors: Pair<Int, Int?>,
        statusBarColors: Pair<Int, Int?>,
        duration: Long,
        onAnimationEnd: (() -> Unit)? = null,
    ) {
        val colorAnimationUpdateListener = ToolbarColorAnimator(
            statusBarEndColor = statusBarColors.second,
            backgroundStartColor = backgroundColors.first,
            backgroundEndColor = backgroundColors.second,
            toolbarApi = this@ToolBarApi,
            clearTintOnMatch = false,
            statusBarStartColor = statusBarColors.first
        )

        // Must stay ofFloat, because ToolbarColorAnimator casts animatedValue to Float.
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            addUpdateListener(colorAnimationUpdateListener)
            addListener(
                SegmentAnimationListener(onAnimationEnd, 2)
            )
            start()
        }
    }

    fun setToolbarElevation(elevation: Float) {
        toolbar.elevation = elevation
    }

    fun setTitle(name: String) {
        toolbar.title = name
    }

    fun setToolbarVisibility(visibility: Int, animate: Boolean, animationDuration: Long) {

        if (!animate) {
            toolbar.visibility = visibility
            // A non-animated change after an animated one first snaps the constraints back with
            // duration 0, so the toolbar returns to its laid-out position.
            if (toolbarHidden) {
                val config = TranslationConstraintsConfig(BOTTOM, TOP, TOP)
                topBarUtils.applyConstraintTransition(toolbar, SINGLE_CHANGE, config, 0L)
                toolbarHidden = false
            }
        } else {
            // VISIBLE is applied before the animation so the toolbar can be seen while it moves
            // in; other values are left to the hide action.
            if (visibility == View.VISIBLE) {
                toolbar.visibility = visibility
            }
            topBarUtils.dispatchByVisibility(
                visibility,
                ShowToolbarAction(this@ToolBarApi, animationDuration),
                HideToolbarAction(this@ToolBarApi, animationDuration)
            )
            // Set even when showing, so any later non-animated call resets the constraints.
            toolbarHidden = true
        }
    }

    @Suppress("DEPRECATION")
    suspend fun setMenuIcon(icon: String, iconTitle: String?, context: Context, webViewCallApi: WebViewCallApi): Boolean {
        // A missing drawable returns false and leaves the current menu untouched.
        val drawable = menuIconLoader.fetchDrawable(icon, context) ?: return false
        // Clearing before inflating keeps repeated calls from stacking duplicate menu items.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.webkit_page_native_actions_toolbar_menu)
        val menuItem = toolbar.menu.findItem(R.id.webkit_page_native_actions_menu_item)
        menuItem.setIcon(drawable)

        val title = iconTitle?.trim()

        title.let {
            // A null, empty or whitespace-only title sets no content description.
            if (title.isNullOrEmpty()) {
                return@let
            }

            // A SupportMenuItem takes the description directly; other items go through
            // MenuItemCompat only on API 26 and above, so older devices get none.
            if (menuItem is SupportMenuItem) {
                menuItem.setContentDescription(iconTitle)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    MenuItemCompat.setContentDescription(menuItem, iconTitle!!)
                }
            }
        }

        menuItem.setOnMenuItemClickListener(ToolbarMenuClickListener(webViewCallApi, 0))
        return true
    }

    fun setTintColor(color: String) {
        // Accepts hex with or without a leading #, so "ff0000" becomes "#ff0000". Any string
        // parseColor rejects throws IllegalArgumentException before any tint is applied.
        val colorHexCode = if (color.startsWith("#")) {
            color
        } else {
            "#$color"
        }
        val parsedColor = Color.parseColor(colorHexCode)
        toolbar.setTitleTextColor(parsedColor)
        toolbar.navigationIcon?.setTint(parsedColor)
        // The menu icon is tinted only if the item already exists, so an icon set by a later
        // setMenuIcon call stays untinted.
        toolbar.menu.findItem(R.id.webkit_page_native_actions_menu_item)?.icon?.setTint(parsedColor)
    }

    private companion object {
        /**
         * Tag the cover view must carry in the layout so init can find it.
         */
        private const val TOOLBAR_COVER_TAG = "view_toolbar_cover"
        private const val BOTTOM = 4
        private const val TOP = 3
        private const val SINGLE_CHANGE = 0
    }
}
