/*
 * Inflates an app bar that holds a toolbar, a title and a subtitle, and binds a Header model to
 * it. bindHeader makes the toolbar the activity's support action bar, then styles it, picks and
 * tints a navigation icon, and fills the title and subtitle through the bindTitle extension.
 * Finally it shows or hides the whole bar. A null header skips every binding step and only hides
 * the view.
 */
package com.tortadex.android.components.ui.header

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.quanerex.android.authentication.applyFontFamily
import com.quanerex.android.authentication.applyTextSize
import com.tortadex.android.charlie_toolkit.extension.bindView
import com.tortadex.android.charlie_toolkit.extension.hide
import com.tortadex.android.charlie_toolkit.extension.setOptionalText
import com.tortadex.android.charlie_toolkit.extension.show
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils
import com.tortadex.android.components.util.getGravityFlags
import com.tortadex.delta_components.model.header.Header
import com.tortadex.delta_components.model.header.NavigationActionHeader
import com.tortadex.delta_components.model.header.TitleHeader
import com.tortadex.driver.R

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    private val toolbar by bindView<Toolbar>(R.id.flux_components_toolbar)
    private val toolbarTitle by bindView<TextView>(R.id.flux_components_toolbar_title)
    private val toolbarSubtitle by bindView<TextView>(R.id.flux_components_toolbar_subtitle)

    init {
        LayoutInflater.from(context).inflate(R.layout.components_default_header, this)
        // The bar fills its parent's width and wraps its content's height.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bindHeader(activity: AppCompatActivity, header:Header?) {
        header?.apply {
            activity.run {
                // The toolbar must be installed first, because the supportActionBar calls further
                // down act on it; with no support action bar, those safe calls do nothing.
                setSupportActionBar(toolbarView)
            }

            toolbarView.apply {
                style?.apply {
                    backgroundColor?.let {
                        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and
                        // throws IllegalArgumentException on a string it cannot parse.
                        setBackgroundColor(Color.parseColor(it))
                    }

                    // The animator runs only when hasShadow is exactly false. Null and true both
                    // skip it.
                    hasShadow?.takeIf { !it }?.let {
                        (AnimatorInflater.loadAnimator(
                            activity,
                            R.animator.components_appbar_disable_elevation
                        ) as AnimatorSet).apply {
                            // The animator targets the whole HeaderView (the AppBarLayout), not
                            // the toolbar.
                            setTarget(this@HeaderView)
                            start()
                        }
                    }
                }
                // The overflow icon first gets a fixed dark tint. A navigation color set below
                // overrides it.
                overflowIcon?.setColorFilter(this@HeaderView.context.resources.getColor(R.color.components_opaque_dark_background),
                    PorterDuff.Mode.SRC_ATOP)
            }

            // A NONE type, or no navigationAction at all, leaves the indicator and the home-as-up
            // setting untouched.
            navigationAction?.takeIf {
                it.type != NavigationActionHeader.NavigationIconType.NONE
            }?.let { navigation ->
                // Any other or missing type falls back to the back arrow
                val icon = when (navigation.type) {
                    NavigationActionHeader.NavigationIconType.CROSS ->
                        R.drawable.components_appbar_cross
                    NavigationActionHeader.NavigationIconType.MENU ->
                        R.drawable.components_appbar_menu
                    else ->
                        R.drawable.components_appbar_back_arrow

                }

                val drawableNavigation = activity.resources.getDrawable(icon)
                // The same color tints both the overflow icon and the navigation icon, with
                // SRC_ATOP and SRC_IN respectively; without a color, the overflow icon keeps the
                // dark tint from above.
                navigation.color?.let { color ->
                    toolbarView.overflowIcon?.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP)
                    drawableNavigation.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)

                }
                activity.supportActionBar?.setHomeAsUpIndicator(drawableNavigation)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }

            // The title and subtitle are bound even when they are null, which clears or hides them
            // through setOptionalText.
            toolbarTitleView.bindTitle(title)
            toolbarSubtitleView.bindTitle(subtitle)
        }

        // The bar is shown when the header exists and hideMenuBar is false or null. For example, a
        // header with hideMenuBar = null is shown, and one with true is hidden.
        if (header != null && header.hideMenuBar != true) {
            show()
        } else {
            hide()
        }
    }

    /**
     * Styling runs only when both the TitleHeader and its style exist, but the text is always
     * passed on, as null when the header is missing. Style values from an earlier bind stay when
     * the new header has no style.
     */
    fun TextView.bindTitle(header: TitleHeader?) {
        header?.apply {
            style?.let { style ->
                this@bindTitle.gravity = getGravityFlags(style.gravity)
                setTextColor(Color.parseColor(style.color))
                applyTextSize(style.size)
                applyFontFamily(style.fontFamily)
                // When the style gives no maxLines, the view is capped at one line.
                setMaxLines(style.maxLines ?: 1)
                ComponentLayoutUtils.applyPadding(this@bindTitle, style.spacing)
            }
        }
        setOptionalText(header?.text)
    }

    private val toolbarView: Toolbar
        get() = this.toolbar

    private val toolbarSubtitleView: TextView
        get() = this.toolbarSubtitle

    private val toolbarTitleView: TextView
        get() = this.toolbarTitle
}
