/*
 * Holds four optional side sizes and applies them to a View as margins or as padding, turning each
 * set side into pixels with the view's context; a side left null keeps the view's current value.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Dimension
import android.view.View
import android.view.ViewGroup
import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
class Spacing(
    val top: Dimension? = null,
    val left: Dimension? = null,
    val right: Dimension? = null,
    val bottom: Dimension? = null
) : Serializable {
    /**
     *  Set spacing as margin.
     */
    fun setAsMargin(view: View) {
        // Only MarginLayoutParams carry margins, so with other or null layout params this call
        // does nothing.
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                left?.let { leftMargin = it.getDimensionPixelSize(view.context) }
                top?.let { topMargin = it.getDimensionPixelSize(view.context) }
                right?.let { rightMargin = it.getDimensionPixelSize(view.context) }
                bottom?.let { bottomMargin = it.getDimensionPixelSize(view.context) }
            }
            // Assigning the edited params back goes through setLayoutParams, which requests a new
            // layout; editing the fields alone would not.
            view.layoutParams = layoutParams
        }
    }

    /**
     *  Set spacing as padding in view, padding part not defined will keep the current value.
     */
    fun setAsPadding(view: View) {
        // A null side falls back to the view's current padding, so a Spacing with only top set
        // changes only the top padding.
        val paddingLeft = left?.getDimensionPixelSize(view.context) ?: view.paddingLeft
        val paddingRight = right?.getDimensionPixelSize(view.context) ?: view.paddingRight
        val paddingTop = top?.getDimensionPixelSize(view.context) ?: view.paddingTop
        val paddingBottom = bottom?.getDimensionPixelSize(view.context) ?: view.paddingBottom

        // setPadding takes left, top, right, bottom, unlike the constructor's top-first order.
        view.setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Spacing) return false

        // Sides are compared by reference, so Spacings holding equal but distinct Dimension
        // instances are unequal.
        if (top !== other.top) return false
        if (left !== other.left) return false
        if (right !== other.right) return false
        if (bottom !== other.bottom) return false

        return true
    }

    /**
     * Uses the 31-multiplier scheme with null counted as 0, so all four sides null give 0.
     */
    override fun hashCode(): Int {
        var result = top?.hashCode() ?: 0
        result = 31 * result + (left?.hashCode() ?: 0)
        result = 31 * result + (right?.hashCode() ?: 0)
        result = 31 * result + (bottom?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Spacing(top=$top, left=$left, right=$right, bottom=$bottom)"
    }
}
