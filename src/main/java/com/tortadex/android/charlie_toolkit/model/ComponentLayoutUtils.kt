/*
 * Turns ComponentSpacing values into pixel margins or padding on a view, resolves badge color
 * ints, and installs an elevation animator. Each side of a spacing goes through the
 * getSpacingDimenRes extension to a dimen resource. That dimen is read through the view's
 * resources, truncated to whole pixels and written into the layout params or the padding. Badge
 * colors pass through mapBadgeType to get a thumbnail badge type before a color int is produced.
 * The View extensions at the end forward to the static helpers, so Java and Kotlin callers share
 * one code path.
 */
package com.tortadex.android.charlie_toolkit.model

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.SpacingValues
import com.tortadex.driver.R
import com.quanerex.android.andesui.thumbnail.badge.component.AndesThumbnailBadgeComponentInterface
import com.quanerex.android.andesui.thumbnail.badge.type.AndesThumbnailBadgeInterface

abstract class ComponentLayoutUtils {

    abstract fun refresh()

    companion object {
        // Attribute id arrays, one per element or widget. When an array is passed as attrs to
        // obtainStyledAttributes, each id's position is the index of its value in the returned
        // TypedArray, so reordering entries shifts every index read against it.
        @JvmField
        val navActionAttrs = intArrayOf(
            android.R.attr.id, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim,
            R.attr.launchSingleTop, R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo,
            R.attr.popUpToInclusive
        )
        @JvmField
        val navArgumentAttrs = intArrayOf(
            android.R.attr.name, android.R.attr.defaultValue,
            R.attr.argType, R.attr.nullable
        )
        @JvmField
        val navDeepLinkAttrs = intArrayOf(
            android.R.attr.autoVerify, R.attr.action, R.attr.mimeType, R.attr.uri
        )
        @JvmField
        val navGraphAttrs = intArrayOf(
            R.attr.startDestination
        )
        @JvmField
        val navFragmentAttrs = intArrayOf(
            android.R.attr.label, android.R.attr.id
        )
        @JvmField
        val stateListAnimatorAttrs = intArrayOf(
            android.R.attr.stateListAnimator
        )
        // Mixes framework attributes with app attributes; the trailing comma adds no entry, so the
        // array holds nine ids.
        @JvmField
        val pageIndicatorAttrs = intArrayOf(
            android.R.attr.orientation, android.R.attr.background, R.attr.centered,
            R.attr.fillColor, R.attr.pageColor, R.attr.radius, R.attr.snap,
            R.attr.strokeColor, R.attr.strokeWidth,
        )
        @JvmField
        val componentLayoutAttrs = intArrayOf(
            R.attr.colorFilter, R.attr.colorFilterAlpha, R.attr.drawableStart,
            R.attr.drawableTop, R.attr.forceDimension, R.attr.img_vertical_alignment,
            R.attr.isZoomable, R.attr.layout_mode, R.attr.scaleImage,
            R.attr.txt_vertical_alignment, R.attr.uiScaleType
        )

        // Does nothing for a null spacing, or when the layout params carry no margins (for example
        // plain ViewGroup.LayoutParams). Otherwise all four sides are resolved before any margin
        // is written.
        @JvmStatic
        fun applyMargins(view: View, spacing: ComponentSpacing?) {
            if (spacing != null) {
                // getDimension returns pixels as a float and toInt truncates, so a 7.8px dimen
                // becomes a 7px margin.
                val bottom = view.resources.getDimension(spacing.bottom.getSpacingDimenRes()).toInt()
                val top = view.resources.getDimension(spacing.top.getSpacingDimenRes()).toInt()
                val left = view.resources.getDimension(spacing.left.getSpacingDimenRes()).toInt()
                val right = view.resources.getDimension(spacing.right.getSpacingDimenRes()).toInt()

                val layoutParams = view.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // A negative spacing keeps the margin already set on the view.
                    val marginStart = if (left < 0) layoutParams.marginStart else left
                    val marginEnd = if (right < 0) layoutParams.marginEnd else right
                    val topMargin = if (top < 0) layoutParams.topMargin else top
                    val bottomMargin = if (bottom < 0) layoutParams.bottomMargin else bottom

                    // Inside a ConstraintLayout a MATCH_PARENT width becomes MATCH_CONSTRAINT (0),
                    // so the width is taken from the constraints and the margins set below are
                    // respected instead of the view spanning the whole parent.
                    if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT && view.parent is ConstraintLayout) {
                        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    }

                    layoutParams.setMargins(
                        marginStart, topMargin, marginEnd,
                        bottomMargin
                    )
                }
            }
        }

        @Suppress("unused")
        @JvmStatic
        fun applyPadding(view: View, spacing: ComponentSpacing?) {
            // Unlike applyMargins there is no negative check: every side replaces the current
            // padding, and a null spacing leaves the padding untouched.
            if (spacing != null) {
                val bottom = view.resources.getDimension(spacing.bottom.getSpacingDimenRes()).toInt()
                val top = view.resources.getDimension(spacing.top.getSpacingDimenRes()).toInt()
                val left = view.resources.getDimension(spacing.left.getSpacingDimenRes()).toInt()
                val right = view.resources.getDimension(spacing.right.getSpacingDimenRes()).toInt()
                view.setPadding(left, top, right, bottom)
            }
        }

        /** The dimen of a spacing value; null and unlisted values give the default spacing. */
        @JvmStatic
        fun getSpacingDimenRes(value: SpacingValues?): Int = value.getSpacingDimenRes()

        // Gives the same result as getSpacingDimenRes; both delegate to the SpacingValues
        // extension below.
        @JvmStatic
        fun getDimenRes(value: SpacingValues?): Int = value.getSpacingDimenRes()

        /** A component's spacing is the padding inside it. */
        @JvmStatic
        fun applySpacing(view: View, spacing: ComponentSpacing?) = applyPadding(view, spacing)

        /** A component's outer spacing is its margins. */
        @JvmStatic
        fun applyOuterSpacing(view: View, spacing: ComponentSpacing?) = applyMargins(view, spacing)

        // Converts the badge's type to its sealed badge form and maps it with mapBadgeType to a
        // thumbnail badge type. That type is then resolved, with the context and the requested
        // color role, to a color int.
        @JvmStatic
        fun resolveBadgeColor(
            context: Context,
            badge: AndesThumbnailBadgeComponentInterface,
            color: com.quanerex.android.andesui.thumbnail.badge.type.AndesThumbnailBadgeColorRole
        ): Int = badge.b()
            .toAndesBadgeTypeSealed()
            .mapBadgeType()
            .a(context, color)
            .colorInt(context)

        // A StateListAnimator plays the first entry whose state set matches, so order matters.
        // Enabled, liftable and not lifted (the negated id means the state must be absent)
        // animates elevation to 0. Any other enabled state animates to the given elevation. The
        // empty set matches everything else and drops to 0 at once. For example, enabled plus
        // liftable plus lifted fails the first entry and gets the elevation. Placing the enabled
        // entry first would hide the liftable case.
        @JvmStatic
        fun applyElevationAnimator(view: View, elevation: Float) {
            val stateListAnimatorDuration = view.resources.getInteger(
                R.integer.app_bar_elevation_anim_duration
            )
            view.stateListAnimator = StateListAnimator().apply {
                addState(
                    intArrayOf(
                        android.R.attr.state_enabled, R.attr.state_liftable,
                        -R.attr.state_lifted
                    ), ObjectAnimator.ofFloat(
                        view,
                        "elevation", 0f
                    ).setDuration(stateListAnimatorDuration.toLong())
                )
                addState(
                    intArrayOf(android.R.attr.state_enabled), ObjectAnimator.ofFloat(
                        view,
                        "elevation", elevation
                    ).setDuration(stateListAnimatorDuration.toLong())
                )
                addState(
                    intArrayOf(), ObjectAnimator.ofFloat(view, "elevation", 0f)
                        .setDuration(0)
                )
            }
        }
    }

}

/**
 * Each of the five sealed badge singletons maps to its thumbnail counterpart, and any other type
 * falls back to the highlight thumbnail type.
 */
fun com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSealed.mapBadgeType(): AndesThumbnailBadgeInterface {
    return when (this) {
        com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeHighlight.INSTANCE ->
            com.quanerex.android.andesui.thumbnail.badge.type.AndesThumbnailBadgeHighlight.Holder.INSTANCE
        com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeWarning.INSTANCE ->
            com.quanerex.android.andesui.thumbnail.badge.type.AndesThumbnailBadgeWarning.Holder.INSTANCE
        com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeSuccess.INSTANCE ->
            com.quanerex.android.andesui.thumbnail.badge.type.AndesThumbnailBadgeSuccess.Holder.INSTANCE
        com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeError.INSTANCE ->
            com.quanerex.android.andesui.thumbnail.badge.type.AndesThumbnailBadgeError.Holder.INSTANCE
        com.quanerex.android.andesui.badge.typesealed.AndesBadgeTypeNeutral.INSTANCE ->
            com.quanerex.android.andesui.thumbnail.badge.type.AndesThumbnailBadgeNeutral.Holder.INSTANCE
        else -> com.quanerex.android.andesui.thumbnail.badge.type.AndesThumbnailBadgeHighlight.Holder.INSTANCE
    }
}

/**
 * Declared on a nullable receiver so a missing value can be passed straight in. Each listed
 * constant maps to its own dimen, for example MEDIUM to components_layout_spacing_medium.
 */
fun SpacingValues?.getSpacingDimenRes() = when (this) {
    SpacingValues.XXX_SMALL -> R.dimen.components_layout_spacing_xxxsmall
    SpacingValues.XX_SMALL -> R.dimen.components_layout_spacing_xxsmall
    SpacingValues.X_SMALL -> R.dimen.components_layout_spacing_xsmall
    SpacingValues.SMALL -> R.dimen.components_layout_spacing_small
    SpacingValues.SMALL_MEDIUM -> R.dimen.components_layout_spacing_small_m
    SpacingValues.MEDIUM -> R.dimen.components_layout_spacing_medium
    SpacingValues.LARGE -> R.dimen.components_layout_spacing_large
    SpacingValues.X_LARGE -> R.dimen.components_layout_spacing_xlarge
    SpacingValues.XX_LARGE -> R.dimen.components_layout_spacing_xxlarge
    SpacingValues.XXX_LARGE -> R.dimen.components_layout_spacing_xxxlarge
    SpacingValues.XXXX_LARGE -> R.dimen.components_layout_spacing_xxxxlarge
    SpacingValues.XXXXX_LARGE -> R.dimen.components_layout_spacing_xxxxxlarge
    SpacingValues.XXXXXX_LARGE -> R.dimen.components_layout_spacing_xxxxxxlarge
    SpacingValues.XXXXXXX_LARGE -> R.dimen.components_layout_spacing_xxxxxxxlarge
    SpacingValues.XXXXXXXX_LARGE -> R.dimen.components_layout_spacing_xxxxxxxxlarge
    SpacingValues.BORDER -> R.dimen.components_layout_spacing_border
    else -> R.dimen.components_layout_spacing_default
}

/** View form of ComponentLayoutUtils.applyMargins. */
fun View.applyMargins(spacing: ComponentSpacing?) = ComponentLayoutUtils.applyMargins(this, spacing)

/** View form of ComponentLayoutUtils.applyPadding. */
fun View.applyPadding(spacing: ComponentSpacing?) = ComponentLayoutUtils.applyPadding(this, spacing)
