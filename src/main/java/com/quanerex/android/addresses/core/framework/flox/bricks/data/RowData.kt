/*
 * Describes one row of three column lists (left, center, right) with alignments, optional
 * per-column styles and click events, and applies each column's style to its view.
 * Style.styleColumn posts work to the column view; on the UI thread it clones the parent
 * ConstraintLayout's constraints, changes width, percent width and side anchors, applies them,
 * then sets the column's gravity. Side turns anchor names into the row's column view ids. Width
 * turns width names into layout values.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet as p
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

@Model
internal data class RowData(
    val verticalAlignment: RowVerticalAlignment = RowVerticalAlignment.TOP,
    val defaultAlignment: RowHorizontalAlignment = RowHorizontalAlignment.LEFT,
    val styles: Styles? = null,
    var left: List<String> = emptyList(),
    var center: List<String> = emptyList(),
    var right: List<String> = emptyList(),
    val onClick: List<FloxEvent<*>>? = null
) : StyleData<RowData>(), Serializable {

    /**
     * Example:
     * styles: {
     *      left: {..},
     *      center: {..}
     * }
     *
     * In this case, right will be null and then filtered out by filterNotNull()
     */
    val allStyles: List<Style>
        get() {
            // Order is left, center, right, but null entries are dropped, so a list index matches
            // a position only when every earlier style is present.
            val styles = listOf(this.styles?.left, this.styles?.center, this.styles?.right)
            return styles.filterNotNull()
        }

    /**
     * Gives null both when the row has no styles and when that position has no style.
     */
    fun getStyle(position: RowHorizontalAlignment) = when (position) {
        RowHorizontalAlignment.LEFT -> styles?.left
        RowHorizontalAlignment.CENTER -> styles?.center
        RowHorizontalAlignment.RIGHT -> styles?.right
    }

    @Model
    internal data class Styles(
        val left: Style?,
        val center: Style?,
        val right: Style?
    ) : Serializable

    @Model
    internal data class Style(
        /**
         * If "width" is null or not a valid value, no width constraint is applied
         */
        val width: String?,
        val startToStart: Side?,
        val startToEnd: Side?,
        val endToStart: Side?,
        val endToEnd: Side?,
        val gravity: Gravity?,
        val wrapHeightContent: Boolean?
    ) : Serializable {

        companion object {
            private const val PERCENTAGE_REGEX = "^[1-9]\\d*(\\.\\d+)?%$"
            private const val ONE_HUNDRED = 100f
        }

        /**
         * Returns null for a null column; otherwise it returns what View.post returns, and the
         * work runs later. The parent must be a ConstraintLayout, or the cast throws inside the
         * posted runnable.
         */
        fun styleColumn(column: LinearLayout?): Boolean? = column?.post {
            val parentConstraintLayout = column.parent as ConstraintLayout
            val constraintSet = p()

            // Cloning keeps the current constraints of every child, so applyTo changes only what
            // this style sets.
            constraintSet.clone(parentConstraintLayout)
            // Width
            width?.let { stringValue ->
                Width.fromName(stringValue)?.let { width ->
                    constraintSet.constrainWidth(column.id, width.layoutValue)
                }
            }

            // Width percent Match constraint
            width?.let { stringValue ->
                var percent: Float? = null
                // The pattern needs a nonzero leading digit and a trailing "%". "50%" gives 0.5
                // and "12.5%" gives 0.125, while "0%", "05%" and "50 %" are ignored. Such strings
                // match no Width name, so only one of the two width blocks acts.
                if (Regex(PERCENTAGE_REGEX) matches stringValue) {
                    percent = stringValue.removeSuffix("%").trim().toFloat() / ONE_HUNDRED
                }

                percent?.let {
                    // ConstraintLayout uses a percent width only when the width is
                    // MATCH_CONSTRAINT, so that is set first.
                    constraintSet.constrainWidth(column.id, Width.MATCH_CONSTRAINT.layoutValue)
                    constraintSet.constrainPercentWidth(column.id, it)
                }
            }

            // Constraints (6 = start side, 7 = end side)
            startToStart?.connect(constraintSet, column.id, 6, 6)
            startToEnd?.connect(constraintSet, column.id, 6, 7)
            endToStart?.connect(constraintSet, column.id, 7, 6)
            endToEnd?.connect(constraintSet, column.id, 7, 7)

            // Gravity is set after applyTo because it is a LinearLayout property, not a
            // constraint.
            constraintSet.applyTo(parentConstraintLayout)

            // Gravity
            gravity?.let { gravity ->
                column.gravity = gravity.viewValue
            }
        }

        internal enum class Width(
            val layoutValue: Int
        ) {
            WRAP_CONTENT(ViewGroup.LayoutParams.WRAP_CONTENT),
            MATCH_PARENT(ViewGroup.LayoutParams.MATCH_PARENT),
            /**
             * Zero is the width ConstraintLayout treats as match-constraint. The other two are the
             * platform's layout param constants.
             */
            MATCH_CONSTRAINT(0);

            companion object {
                /**
                 * Matching ignores case, so "match_parent" gives MATCH_PARENT. An unknown name
                 * gives null, and no width is set.
                 */
                fun fromName(name: String): Width? =
                    values().firstOrNull { item ->
                        item.name.equals(name, ignoreCase = true)
                    }
            }
        }

        internal enum class Side(val id: Int?) {
            LEFT(R.id.addresses_row_left),
            CENTER(R.id.addresses_row_center),
            RIGHT(R.id.addresses_row_right),
            NONE(null);

            /**
             * Any existing anchor on startSide is cleared first. NONE then adds no connection and
             * returns null, which leaves that side unanchored.
             */
            fun connect(constraintSet: p, columnId: Int, startSide: Int, endSide: Int): Unit? {
                constraintSet.clear(columnId, startSide)
                return id?.let { constraintSet.connect(columnId, startSide, it, endSide) }
            }
        }
    }
}
