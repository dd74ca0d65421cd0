/*
 * Binds list row views from listing model data, and Java sees these functions as the class
 * RowBindings. bindText shows or hides a text view. bindBadge fills a circular badge and one
 * corner icon. bindScheduleBadge maps the model's hierarchy, type, size and border enums onto the
 * AndesBadgePill ones. Most attributes are applied only when the model gives them, so a missing
 * one leaves the view as it was.
 */
@file:JvmName("RowBindings")

package com.tortadex.android.listing.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import com.quanerex.android.andesui.badge.AndesBadgePill
import com.quanerex.android.andesui.badge.border.AndesBadgePillBorder
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy
import com.quanerex.android.andesui.badge.size.AndesBadgePillSize
import com.tortadex.android.charlie_toolkit.extension.drawableResId
import com.tortadex.android.charlie_toolkit.extension.hide
import com.tortadex.android.charlie_toolkit.extension.loadDrawable
import com.tortadex.android.charlie_toolkit.extension.show
import com.tortadex.android.components.util.ViewStyler
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.listing.model.component.list.BadgePillBorder
import com.tortadex.listing.model.component.list.BadgePillHierarchy
import com.tortadex.listing.model.component.list.BadgePillSize
import com.tortadex.listing.model.component.list.BadgeType
import com.tortadex.listing.model.component.list.CircularBadge
import com.tortadex.listing.model.component.list.ScheduleBadge
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeError as ErrorType
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeHighlight as HighlightType
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeNeutral as NeutralType
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSuccess as SuccessType
import com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeWarning as WarningType

/** Shows the styled text, or hides the view when there is none. */
fun TextView.bindText(text: StyleableText?) {
    // Both a null StyleableText and a null or empty string hide the view.
    if (text?.text.isNullOrEmpty()) {
        hide()
        return
    }
    show()
    ViewStyler.applyTextStyle(this, text)
}

/**
 * The stop's circular badge: its text (or, without text, its iconBadge) in the given colours, and
 * its icon in the upper or lower corner view. Without a badge the badge view is hidden.
 */
fun CircularBadge?.bindBadge(badgeView: TextView, bottomIcon: ImageView?, topIcon: ImageView?) {
    // A null badge hides only the badge view; the corner icon views are left as they are.
    if (this == null) {
        badgeView.hide()
        return
    }
    badgeView.show()
    badgeView.text = text.orEmpty()
    // Colour strings must be in a form Color.parseColor accepts, such as "#RRGGBB"; otherwise it
    // throws IllegalArgumentException.
    textColor?.let { badgeView.setTextColor(Color.parseColor(it)) }
    (badgeView.background?.mutate() as? GradientDrawable)?.apply {
        fillColor?.let { setColor(Color.parseColor(it)) }
        // The border is 2dp wide, converted to pixels for this view's display.
        borderColor?.let { setStroke(ViewStyler.dpToPx(2, badgeView.context), Color.parseColor(it)) }
    }
    // The icon badge is used only when there is no text. With text, the id is 0, meaning no
    // drawable.
    val badgeIcon = if (text.isNullOrEmpty()) badgeView.context.drawableResId(iconBadge) else 0
    // A negative id from the lookup becomes 0, so setCompoundDrawables shows no left drawable
    // instead of failing.
    badgeView.setCompoundDrawablesWithIntrinsicBounds(badgeIcon.coerceAtLeast(0), 0, 0, 0)
    // Corner icons are only shown here, never hidden, so a row without an icon keeps its corner
    // views' earlier visibility.
    icon?.let { name ->
        (if (iconIsUpper == true) topIcon else bottomIcon)?.apply {
            show()
            loadDrawable(name, null)
        }
    }
}

/** The schedule pill: its text, and the hierarchy, type, size and border that the data gives. */
fun bindScheduleBadge(scheduleBadge: ScheduleBadge, pill: AndesBadgePill) {
    // The text is set even when it is null; each style attribute below is set only when present.
    pill.text = scheduleBadge.text
    scheduleBadge.hierarchy?.let {
        // Each mapping is an exhaustive when, so a new model constant needs its branch before the
        // code compiles.
        pill.setPillHierarchy(
            when (it) {
                BadgePillHierarchy.QUIET -> AndesBadgePillHierarchy.QUIET
                BadgePillHierarchy.LOUD -> AndesBadgePillHierarchy.LOUD
            }
        )
    }
    scheduleBadge.type?.let {
        pill.setPillType(
            when (it) {
                BadgeType.HIGHLIGHT -> HighlightType.INSTANCE
                BadgeType.NEUTRAL -> NeutralType.INSTANCE
                BadgeType.SUCCESS -> SuccessType.INSTANCE
                BadgeType.ERROR -> ErrorType.INSTANCE
                BadgeType.WARNING -> WarningType.INSTANCE
            }
        )
    }
    scheduleBadge.size?.let {
        pill.setPillSize(
            when (it) {
                BadgePillSize.SMALL -> AndesBadgePillSize.SMALL
                BadgePillSize.LARGE -> AndesBadgePillSize.LARGE
            }
        )
    }
    scheduleBadge.border?.let {
        pill.setPillBorder(
            when (it) {
                BadgePillBorder.STANDARD -> AndesBadgePillBorder.STANDARD
                BadgePillBorder.ROUNDED -> AndesBadgePillBorder.ROUNDED
                BadgePillBorder.CORNER -> AndesBadgePillBorder.CORNER
            }
        )
    }
}
