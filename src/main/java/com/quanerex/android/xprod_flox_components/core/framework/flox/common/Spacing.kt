/*
 * Holds optional top, left, right and bottom Dimension values and writes them onto a view's
 * margins, converting each one to pixels with the view's context.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.common

import android.view.View
import android.view.ViewGroup
import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
class Spacing(
    val top: Dimension? = null,
    val left: Dimension? = null,
    val right: Dimension? = null,
    val bottom: Dimension? = null,
) : Serializable {
    fun setAsMargin(view: View) {
        val layoutParams = view.layoutParams

        // Views whose layout params carry no margins are left untouched, and a null side keeps its
        // current margin, so only the given sides change.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            left?.also { layoutParams.leftMargin = it.getDimensionPixelSize(view.context) }
            top?.also { layoutParams.topMargin = it.getDimensionPixelSize(view.context) }
            right?.also { layoutParams.rightMargin = it.getDimensionPixelSize(view.context) }
            bottom?.also { layoutParams.bottomMargin = it.getDimensionPixelSize(view.context) }

            // Assigning the params back makes the view request a new layout, so the changed
            // margins take effect.
            view.layoutParams = layoutParams
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Spacing) return false
        if (top !== other.top) return false
        if (left !== other.left) return false
        if (right !== other.right) return false

        if (bottom !== other.bottom) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null reference yields 0, so an absent side adds 0 before the next
        // multiply by 31.
        var result = top.hashCode()
        result = 31 * result + left.hashCode()
        result = 31 * result + (right.hashCode())
        result = 31 * result + (bottom.hashCode())
        return result
    }

    override fun toString(): String {
        return "Spacing(top=$top, left=$left, right=$right, bottom=$bottom)"
    }
}
