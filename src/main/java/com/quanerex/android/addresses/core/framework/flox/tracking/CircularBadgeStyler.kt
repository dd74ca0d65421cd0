package com.quanerex.android.addresses.core.framework.flox.tracking

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions
import com.tortadex.android.charlie_toolkit.extension.setTextColorHex
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils
import com.tortadex.android.components.util.ViewStyler
import com.tortadex.delta_components.model.CircularBadge

/**
 * Styles one circular badge: its text (plain or styleable), fill, border, gravity and optional
 * icon. The badge role of AssetViewRenderer, whose other roles serve the flox screens.
 */
object CircularBadgeStyler {

    @JvmStatic
    fun styleBadge(badge: CircularBadge?, badgeView: TextView, iconView: ImageView?) {
        // A null badge hides the badge and the icon and changes nothing else.
        if (badge == null) {
            ViewExtensions.hide(badgeView)
            if (iconView != null) {
                ViewExtensions.hide(iconView)
            }
            return
        }
        ViewExtensions.show(badgeView)
        val textContent = badge.textContent
        if (textContent == null) {
            badgeView.text = badge.text
            badgeView.setTextColorHex(badge.textColor)
        } else {
            ViewStyler.applyTextStyle(badgeView, textContent)
            textContent.style?.spacing?.let { spacing ->
                // The spacing values are applied as padding inside the badge, not as margins.
                val resources = badgeView.resources
                badgeView.setPadding(
                    resources.getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacing.left)).toInt(),
                    resources.getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacing.top)).toInt(),
                    resources.getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacing.right)).toInt(),
                    resources.getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacing.bottom)).toInt()
                )
            }
        }

        // The badge background must be a GradientDrawable, or the cast throws. A null fillColor
        // keeps its current colour.
        val badgeBackground = badgeView.background as GradientDrawable
        badge.fillColor?.let { badgeBackground.setColor(Color.parseColor(it)) }
        // The stroke width is a fixed 2 pixels, not dp.
        badge.borderColor?.let { badgeBackground.setStroke(2, Color.parseColor(it)) }
        badge.gravity?.let { badgeView.gravity = ViewStyler.getGravityFlags(it) }

        iconView?.let {
            val icon = badge.icon
            if (icon != null) {
                ViewExtensions.loadImage(it, icon, null)
                ViewExtensions.show(it)
            } else {
                ViewExtensions.hide(it)
            }
        }
    }
}
