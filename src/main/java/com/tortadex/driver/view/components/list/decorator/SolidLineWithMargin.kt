/*
 * Draws thin separator lines over a RecyclerView's rows, inset on both sides by a large layout
 * margin. onDrawOver walks every attached child and draws one line along the bottom of its
 * decorated bounds. When drawTopLine is set, it also draws one line along the top of the first
 * attached child. Both lines add the child's translationY, so they move with rows that are being
 * animated.
 */
package com.tortadex.driver.view.components.list.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortadex.driver.R

class SolidLineWithMargin(context: Context, private val drawTopLine: Boolean = false) :
    RecyclerView.ItemDecoration() {

    var dividerTop: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.melidriver_delivery_list_line_separator)

    var dividerBottom: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.melidriver_delivery_list_line_separator)
    /**
     * Horizontal inset in pixels, applied to both ends of every line and read once from resources
     * in init.
     */
    var dimension: Int

    init {
        val res = context.resources
        dimension =
            res.getDimension(R.dimen.melidriver_layout_margin_large).toInt()
    }

    private fun showDividerBottom(canvas: Canvas, parent: RecyclerView, child: View, left: Int, right: Int) {
        val params = Rect()
        parent.getDecoratedBoundsWithMargins(child, params)
        // The bottom line sits inside the decorated bounds: its lower edge is the bounds' bottom
        // and it reaches up by the drawable's intrinsic height. For example, a bottom of 200 with
        // height 2 gives 198 to 200.
        val divTop = params.bottom + Math.round(child.translationY)
        val divBot = divTop - dividerBottom!!.intrinsicHeight
        dividerBottom?.setBounds(left, divBot, right, divTop)
        dividerBottom?.draw(canvas)
    }

    private fun showDividerTop(canvas: Canvas, parent: RecyclerView, child: View, left: Int, right: Int) {
        val params = Rect()
        parent.getDecoratedBoundsWithMargins(child, params)
        // The top line mirrors the bottom one: its upper edge is the bounds' top and it reaches
        // down by the drawable's height.
        val divTop = params.top + Math.round(child.translationY)
        val divBot = divTop + dividerTop!!.intrinsicHeight
        dividerTop?.setBounds(left, divTop, right, divBot)
        dividerTop?.draw(canvas)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = dimension
        // For example, a 1080 px wide list with a 48 px margin draws each line from 48 to 1032.
        val right = parent.width - dimension
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            showDividerBottom(c, parent, child, left, right)
            // Index 0 is the first attached child, which need not be adapter position 0 once the
            // list scrolls.
            if (i == 0 && drawTopLine) {
                showDividerTop(c, parent, child, left, right)
            }
        }
    }
}
