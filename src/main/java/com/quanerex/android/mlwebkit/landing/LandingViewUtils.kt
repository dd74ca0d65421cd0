package com.quanerex.android.mlwebkit.landing

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions
import com.tortadex.android.charlie_toolkit.extension.getDrawableId
import com.tortadex.android.charlie_toolkit.extension.setTextColorHex
import com.tortadex.driver.R
import com.tortadex.listing.model.component.list.CircularBadge
import com.quanerex.android.registration.core.utils.UrlSpanClickListener

/**
 * The view helpers of the merged LandingUtils: link styling for registration texts and
 * the circular badge of the listing rows.
 */
object LandingViewUtils {
    // Replaces every URL span of the given HTML with a clickable, colored span.
    @JvmStatic
    fun applyHtmlLinks(context: Context, view: TextView, html: String) {
        val sequence: CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val builder = SpannableStringBuilder(sequence)
        val length = sequence.length
        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        for (span in builder.getSpans(0, length, URLSpan::class.java)) {
            val clickSpan = UrlSpanClickListener(span, context)
            val spanStart = builder.getSpanStart(span)
            val spanEnd = builder.getSpanEnd(span)
            val spanFlags = builder.getSpanFlags(span)
            // The new spans reuse the original range and flags, so link text boundaries stay
            // the same.
            builder.setSpan(clickSpan, spanStart, spanEnd, spanFlags)
            val color = ContextCompat.getColor(context, R.color.ui_components_primary_color)
            builder.setSpan(ForegroundColorSpan(color), spanStart, spanEnd, spanFlags)
            // Removing the URLSpan leaves only the two new spans over that range.
            builder.removeSpan(span)
        }
        view.text = builder
        // Without a LinkMovementMethod, clickable spans in a TextView receive no taps.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    @JvmStatic
    fun bindCircularBadge(badge: CircularBadge?, badgeView: TextView, iconView: ImageView?, secondaryIconView: ImageView?) {
        // A null badge hides the badge and primary icon. The secondary icon view is left as it
        // was.
        if (badge == null) {
            ViewExtensions.gone(badgeView)
            if (iconView != null) {
                ViewExtensions.gone(iconView)
            }
            return
        }
        ViewExtensions.visible(badgeView)
        badgeView.text = badge.text
        badgeView.setTextColorHex(badge.textColor)
        if (!badge.iconBadge.isNullOrEmpty()) {
            val context = badgeView.context
            val backgroundId = context.getDrawableId(badge.iconBadge!!)
            // Ids of zero or below are ignored, keeping the current background.
            if (backgroundId > 0) {
                badgeView.setBackgroundResource(backgroundId)
            }
        } else {
            // The cast requires the view's background to be a GradientDrawable, or it throws
            // ClassCastException.
            val drawable = badgeView.background as GradientDrawable
            val backgroundColor = badge.fillColor
            if (backgroundColor != null) {
                // Color.parseColor throws IllegalArgumentException for strings it cannot
                // parse.
                drawable.setColor(Color.parseColor(backgroundColor))
            }
            val borderColor = badge.borderColor
            if (borderColor != null) {
                // The stroke width is 2 pixels.
                drawable.setStroke(2, Color.parseColor(borderColor))
            }
        }
        if (iconView != null) {
            val icon = badge.icon
            if (icon != null) {
                // The secondary path hides the primary icon and returns early. With a null
                // secondaryIconView, no icon is shown.
                if (badge.iconIsUpper == true) {
                    ViewExtensions.gone(iconView)
                    if (secondaryIconView != null) {
                        ViewExtensions.loadImage(secondaryIconView, icon, null)
                    }
                    if (secondaryIconView != null) {
                        ViewExtensions.visible(secondaryIconView)
                    }
                    return
                }
                ViewExtensions.loadImage(iconView, icon, null)
                ViewExtensions.visible(iconView)
            } else {
                ViewExtensions.gone(iconView)
            }
        }
    }

}
