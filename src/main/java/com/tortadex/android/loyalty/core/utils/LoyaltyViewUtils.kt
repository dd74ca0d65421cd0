/*
 * Helpers that style loyalty views from model data. applyIcon loads, tints and optionally wires a
 * click event on an ImageView through ConfigureClickEventAction. applyIconStyle positions the icon
 * within a ConstraintLayout parent and pads it. A dp-to-pixel converter and a corner-radius lookup
 * complete the set. Java callers see them as static methods of LoyaltyViewUtils.
 */
@file:JvmName("LoyaltyViewUtils")

package com.tortadex.android.loyalty.core.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tortadex.android.charlie_toolkit.extension.loadIcon
import com.tortadex.android.charlie_toolkit.extension.resetView
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.delta_components.model.component.VerticalAlignment
import com.tortadex.delta_components.model.component.base.BackgroundRoundedBorders
import com.tortadex.delta_components.model.component.base.BackgroundRoundedBorders.RoundedVal
import com.tortadex.driver.R
import com.tortadex.loyalty.model.Icon
import com.tortadex.loyalty.model.IconStyle

fun ImageView.applyIcon(data: Icon, id: String, eventListener: EventTriggerListener){
    val view = this
    view.resetView()
    view.loadIcon(data.icon, null)
    // Unlike the tints in ProgressLineLayout, a color string that Color.parseColor rejects throws
    // IllegalArgumentException here.
    data.color?.let { view.setColorFilter(Color.parseColor(it)) }
    // With no eventClick, this function sets no listener and leaves isClickable unchanged.
    data.eventClick?.let {
        view.isClickable = true
        view.setOnClickListener(
            ConfigureClickEventAction(
                eventListener,
                id,
                it
            )
        )
    }
}

fun ImageView.applyIconStyle(style: IconStyle?) {
    val view = this
    // A null style and a null alignment both fall to 0, which is top. The branches mix Int and
    // Double, so the result is a Number and is converted with toFloat; for example, CENTER gives a
    // bias of 0.5f.
    val vertical = when(style?.alignment) {
        VerticalAlignment.TOP -> 0
        VerticalAlignment.CENTER -> .5
        VerticalAlignment.BOTTOM -> 1
        null -> 0
    }
    (view.layoutParams as ConstraintLayout.LayoutParams).verticalBias = vertical.toFloat()
    style?.spacing?.let {
        // Each side maps to a dimension resource, is read in pixels and is truncated by toInt;
        // without spacing, the existing padding stays.
        val spacingBottom = view.resources.getDimension(ComponentLayoutUtils.getDimenRes(it.bottom)).toInt()
        val spacingTop = view.resources.getDimension(ComponentLayoutUtils.getDimenRes(it.top)).toInt()
        val spacingLeft = view.resources.getDimension(ComponentLayoutUtils.getDimenRes(it.left)).toInt()
        val spacingRight = view.resources.getDimension(ComponentLayoutUtils.getDimenRes(it.right)).toInt()
        view.setPadding(spacingLeft, spacingTop, spacingRight, spacingBottom)
    }
}

/**
 * Truncates rather than rounds: at density 1.5, 3 dp gives 4.5 and returns 4, and at density 2.0,
 * 8 dp returns 16.
 */
fun Number.dpToPx(context: Context): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        context.resources.displayMetrics
    ).toInt()

/**
 * Returns pixels from the dimension resources, while null means no rounding at 0f.
 */
fun getRoundedRadius(context: Context, roundedVal: BackgroundRoundedBorders.RoundedVal?): Float {
    val resRounded = context.resources

    return when (roundedVal) {
        RoundedVal.SMALL -> resRounded.getDimension(R.dimen.components_rounded_small)
        RoundedVal.MEDIUM -> resRounded.getDimension(R.dimen.components_rounded_medium)
        RoundedVal.LARGE -> resRounded.getDimension(R.dimen.components_rounded_large)
        null -> 0f
    }
}
