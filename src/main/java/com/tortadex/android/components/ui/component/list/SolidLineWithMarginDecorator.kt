/*
 * Draws tinted separator lines around RecyclerView items and reserves room for them. The
 * constructor turns the four spacing values into pixels and tints the two line drawables, or hides
 * them when no color is given. getItemOffsets makes space before and after items according to the
 * DecoratorMode, and onDrawOver draws the lines into that same space using matching per-mode
 * rules, so the two overrides must stay in step. isVertical picks the axis: for a vertical list,
 * top and bottom spacing add up to the line thickness and left and right spacing inset the line's
 * ends, while a horizontal list swaps these roles.
 */
package com.tortadex.android.components.ui.component.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils
import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.list.DecoratorMode
import com.tortadex.driver.R
import kotlin.math.roundToInt

class SolidLineWithMarginDecorator(
    context: Context,
    spacing: ComponentSpacing?,
    color: String?,
    private val mode: DecoratorMode,
    private val isVertical: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * Both drawables come from the same separator resource; the start line is drawn before an item
     * and the end line after it.
     */
    var dividerStart: Drawable? = null
    var dividerEnd: Drawable? = null
    /**
     * Pixel sizes read from the spacing resources. Depending on the axis, they either add up to
     * the line thickness or inset the line from the parent's edges.
     */
    var dimensionLeft = 0
    var dimensionRight = 0
    var dimensionTop = 0
    var dimensionBottom = 0

    init {
        dividerStart = ContextCompat.getDrawable(context, R.drawable.components_decorator_line_separator)
        dividerEnd = ContextCompat.getDrawable(context, R.drawable.components_decorator_line_separator)
        dimensionLeft = context.resources.getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacing?.left)).toInt()
        dimensionRight = context.resources.getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacing?.right)).toInt()
        dimensionTop = context.resources.getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacing?.top)).toInt()
        dimensionBottom = context.resources.getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacing?.bottom)).toInt()

        // A null or blank color keeps the drawables but makes them fully transparent, so the space
        // is still reserved. Any other value must be a string that Color.parseColor accepts, or it
        // throws IllegalArgumentException.
        if(color.isNullOrBlank()) {
            dividerStart?.alpha = 0
            dividerEnd?.alpha = 0
        } else {
            dividerStart?.let {
                DrawableCompat.setTint(it, Color.parseColor(color))
            }
            dividerEnd?.let {
                DrawableCompat.setTint(it, Color.parseColor(color))
            }
        }
    }

    private fun calculateHorizontalPosition(
        translationX: Int,
        layoutParams: Rect,
        parent: RecyclerView,
        isDividerStart: Boolean = false
    ): Pair<Int, Int> {
        // For a vertical list the line spans the parent's width minus the left and right spacing,
        // so a width of 1080 with 16 and 16 gives 16 to 1064. For a horizontal list it is a
        // vertical strip getWidth wide, starting at the item's left edge for a start line or
        // ending at its right edge for an end line.
        return if (isVertical) {
            Pair(dimensionLeft, parent.getWidth() - dimensionRight)
        } else {
            if (isDividerStart) {
                val left = layoutParams.left + translationX
                val right = left + getWidth()

                Pair(left, right)
            } else {
                val right = layoutParams.right + translationX
                val left = right - getWidth()
                Pair(left, right)
            }
        }
    }

    private fun calculateVerticalPosition(
        translationY: Int,
        layoutParams: Rect,
        parent: RecyclerView,
        isDividerStart: Boolean = false
    ): Pair<Int, Int> {
        return if (isVertical) {
            if (isDividerStart) {
                // The decorated bounds include the offsets from getItemOffsets, so a start line
                // fills the space reserved above the item and an end line fills the space below
                // it. Adding the translation keeps the lines attached to items that are moving
                // during an animation.
                val top = layoutParams.top + translationY
                val bottom = top + getHeight()
                Pair(top, bottom)
            } else {
                val bottom = layoutParams.bottom + translationY
                val top = bottom - getHeight()
                Pair(top, bottom)
            }
        } else {
            Pair(dimensionTop, parent.getHeight() - dimensionBottom)
        }
    }

    private fun getHeight() : Int {
        // For a vertical list the line thickness is top plus bottom spacing, so 4 + 4 gives 8 px.
        // When both are 0, the drawable's intrinsic height is used instead.
        var resultHeight = dimensionTop + dimensionBottom

        if (resultHeight < 1) {
            resultHeight = dividerStart!!.intrinsicHeight
        }

        return resultHeight
    }

    private fun getWidth() : Int {
        // The same rule on the other axis: left plus right spacing, falling back to the start
        // drawable's intrinsic width, which also sizes end lines.
        var resultWriteWidth = dimensionLeft + dimensionRight

        if (resultWriteWidth < 1) {
            resultWriteWidth = dividerStart!!.intrinsicWidth
        }

        return resultWriteWidth
    }

    private fun showDividerEnd(
        canvas: Canvas,
        parent: RecyclerView,
        child: View
    ) {
        val layoutParams = Rect()
        // Fills the rect with the child's bounds including its decorations and margins, which is
        // where the reserved divider space lies.
        parent.getDecoratedBoundsWithMargins(child, layoutParams)
        val translationX: Int = child.translationX.roundToInt()
        val horizontalPair = calculateHorizontalPosition(translationX, layoutParams, parent)
        val translationY: Int = child.translationY.roundToInt()
        val verticalPair = calculateVerticalPosition(translationY, layoutParams, parent)
        dividerEnd?.setBounds(
            horizontalPair.first,
            verticalPair.first,
            horizontalPair.second,
            verticalPair.second
        )
        dividerEnd?.draw(canvas)
    }

    private fun showDividerStart(
        canvas: Canvas,
        parent: RecyclerView,
        child: View
    ) {
        val layoutParams = Rect()
        parent.getDecoratedBoundsWithMargins(child, layoutParams)
        val translationX: Int = child.translationX.roundToInt()
        val horizontalPair = calculateHorizontalPosition(translationX, layoutParams, parent, true)
        val translationY: Int = child.translationY.roundToInt()
        val verticalPair = calculateVerticalPosition(translationY, layoutParams, parent, true)
        dividerStart?.setBounds(
            horizontalPair.first,
            verticalPair.first,
            horizontalPair.second,
            verticalPair.second
        )
        dividerStart?.draw(canvas)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A child that is being removed may report RecyclerView.NO_POSITION, which is not 0, so it
        // is treated like any item after the first.
        val addedBy = (view.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition

        if(isVertical){
            when(mode){
                // IN_BETWEEN reserves space only before items after the first, so n items get n-1
                // lines. END_FIRST_START puts a line after every item plus one before the first.
                DecoratorMode.IN_BETWEEN -> if (addedBy != 0)
                    outRect.top = getHeight()
                DecoratorMode.ONLY_END -> outRect.bottom = getHeight()
                DecoratorMode.END_FIRST_START -> {
                    outRect.bottom = getHeight()
                    if (addedBy == 0)
                        outRect.top = getHeight()
                }
                DecoratorMode.ONLY_START -> outRect.top = getHeight()
                DecoratorMode.START_END -> {
                    outRect.bottom = getHeight()
                    outRect.top = getHeight()
                }
            }
        } else {
            when(mode){
                DecoratorMode.IN_BETWEEN -> if (addedBy != 0)
                    outRect.left = getWidth()
                DecoratorMode.ONLY_END -> outRect.right = getWidth()
                DecoratorMode.END_FIRST_START -> {
                    outRect.right = getWidth()
                    if (addedBy == 0)
                        outRect.left = getWidth()
                }
                DecoratorMode.ONLY_START -> outRect.left = getWidth()
                DecoratorMode.START_END -> {
                    outRect.right = getWidth()
                    outRect.left = getWidth()
                }
            }
        }
    }

    /**
     * Runs after the children are drawn, so the lines sit on top of item content. Only attached
     * children are visited, and each branch matches the offsets set in getItemOffsets.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.getChildCount()
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val addedBy = (child.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition
            when (mode) {
                DecoratorMode.IN_BETWEEN -> {
                    if (addedBy != 0) {
                        showDividerStart(c, parent, child)
                    }
                }

                DecoratorMode.ONLY_END -> {
                    showDividerEnd(c, parent, child)
                }

                DecoratorMode.END_FIRST_START -> {
                    showDividerEnd(c, parent, child)
                    if (addedBy == 0) {
                        showDividerStart(c, parent, child)
                    }

                }

                DecoratorMode.ONLY_START -> {
                    showDividerStart(c, parent, child)
                }

                DecoratorMode.START_END -> {
                    showDividerEnd(c, parent, child)
                    showDividerStart(c, parent, child)
                }
            }
        }
    }
}
