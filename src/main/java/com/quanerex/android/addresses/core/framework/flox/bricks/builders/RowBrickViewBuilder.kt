/*
 * Builds a row brick as a ConstraintLayout and fills it from RowData. bindView and bindChildren
 * both run inflateView, which inflates one of three row layouts, styles their columns, sets
 * vertical constraints and then places child bricks into the columns. Bricks listed by id in
 * RowData's left, center or right go to that column, and the brick's remaining children go to the
 * column named by defaultAlignment. onBeforeBind, onBind and onUpdate pass the layout and RowData
 * to helpers, and onBind also wires the row's click action.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.framework.flox.bricks.data.RowData
import com.quanerex.android.addresses.core.framework.flox.bricks.data.RowHorizontalAlignment
import com.quanerex.android.addresses.core.framework.flox.bricks.data.RowVerticalAlignment
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg
import com.quanerex.android.addresses.core.presentation.widgets.extensions.setSelectableBackground
import com.quanerex.android.addresses.core.presentation.widgets.extensions.wrapContentHeight
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxBrick

@FloxDataKeysArg(dataType = RowData::class, keys = ["row"])
internal class RowBrickViewBuilder : BaseBrickViewBuilder<View>(), BrickViewBinder<View, Any> {

    /**
     * BrickBindingObserver passes lastUpdate here for later changes. It is cast to RowData, so
     * each update must carry a RowData.
     */
    override fun onUpdate(flox: Flox, view: View, lastUpdate: Any, data: Any) {
        com.datadog.android.log.internal.logger.b.v(this, flox, view as ConstraintLayout, lastUpdate as RowData)
    }

    override fun createContainerView(flox: Flox): View {
        return ConstraintLayout(flox.currentContext).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onBeforeBind(flox: Flox, view: View, data: Any) {
        com.datadog.android.log.internal.logger.b.c(this, flox, view as ConstraintLayout, data as RowData)
    }

    override fun onBind(flox: Flox, view: View, data: Any) {
        val layout = view as ConstraintLayout
        val rowData = data as RowData
        com.datadog.android.log.internal.logger.b.w(flox, layout, rowData)

        // A null onClick leaves both the background and the listener untouched. An empty value
        // still installs a ClickEventListener but removes the background, so touch feedback is
        // shown only for a non-empty action.
        rowData.onClick?.let {
            if (it.isNotEmpty()) {
                layout.setSelectableBackground()
            } else {
                layout.background = null
            }
            layout.setOnClickListener(
                ClickEventListener(
                    it,
                    flox,
                    3
                )
            )
        }
    }

    fun inflateView(
        flox: Flox,
        view: ConstraintLayout,
        brick: FloxBrick<*>
    ) {
        // CENTER is checked first and wins. For example, ids in left and center give the
        // three-column layout, left and right without center give two columns, and anything else
        // gives one.
        val centerDefault = hasAlignment(brick, RowHorizontalAlignment.CENTER)
        val left = hasAlignment(brick, RowHorizontalAlignment.LEFT)
        val right = hasAlignment(brick, RowHorizontalAlignment.RIGHT)

        val inflate = { layout: Int ->
            View.inflate(flox.currentContext, layout, view)
        }

        if (centerDefault) {
            inflate(R.layout.addresses_view_row_three)
        } else if (left && right) {
            inflate(R.layout.addresses_view_row_two)
        } else {
            // In the single-column layout, child 0 is the column container. Its gravity is END
            // only when right has bricks, and START otherwise, including when no alignment has
            // any.
            inflate(R.layout.addresses_view_row_one)
            (view.getChildAt(0) as LinearLayout).gravity = if (right) {
                Gravity.END
            } else {
                Gravity.START
            }
        }

        (brick.data as RowData?)?.styles?.let {
            val leftView = view.findViewById<LinearLayout>(R.id.addresses_row_left)
            it.left?.styleColumn(leftView)

            val centerView = view.findViewById<LinearLayout>(R.id.addresses_row_center)
            it.center?.styleColumn(centerView)

            val rightView = view.findViewById<LinearLayout>(R.id.addresses_row_right)
            it.right?.styleColumn(rightView)

            // Center is never present in the single-column layout, so that column takes the right
            // style when right has bricks, and the left style otherwise.
            val style = (if (right) it.right else it.left)
            style?.styleColumn(view.findViewById<LinearLayout>(R.id.addresses_row_single))
        }

        // Missing data falls back to a default RowData, so the constraint and placement steps
        // below still run.
        val data = (brick.data as RowData?) ?: RowData()
        val defaultChildAlignment = data.verticalAlignment

        val constraintSet = ConstraintSet()
        // Cloning after inflation captures the column containers' existing constraints, so
        // applying the set replaces only the links changed below.
        constraintSet.clone(view)

        when (defaultChildAlignment) {
            // CENTER ties each column to both parent edges, which centers it vertically. BOTTOM
            // drops the top link and keeps only the bottom one, and other values keep the inflated
            // constraints.
            RowVerticalAlignment.CENTER -> view.children.forEach { child ->
                constraintSet.connect(child.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(child.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            RowVerticalAlignment.BOTTOM -> view.children.forEach { child ->
                constraintSet.clear(child.id, ConstraintSet.TOP)
                constraintSet.connect(child.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            else -> Unit
        }

        constraintSet.applyTo(view)

        // Each alignment resolves its column index through getPosition. getChildAt returns null
        // for an index outside the inflated children, and that alignment is then skipped.
        RowHorizontalAlignment.values().forEach { alignment ->
            view.getChildAt(alignment.getPosition(view))?.let { container ->
                if (container is ViewGroup) {
                    val bricks = alignment.bricksGetter(data).map { id -> flox.getBrick(id) }
                    addBricks(flox, container, bricks)
                    if (data.getStyle(alignment)?.wrapHeightContent == true) {
                        container.wrapContentHeight()
                    }
                }
            }
        }

        // set default
        view.getChildAt(data.defaultAlignment.getPosition(view))?.let { container ->
            if (container is ViewGroup) {
                val filteredBricks = filterBricks(brick.bricks, data)
                addBricks(flox, container, filteredBricks)
                if (data.getStyle(data.defaultAlignment)?.wrapHeightContent == true) {
                    container.wrapContentHeight()
                }
            }
        }

        // If any column asks for wrapped height, the whole row is wrapped as well.
        if (data.allStyles.any { it.wrapHeightContent == true }) {
            view.wrapContentHeight()
        }

        com.datadog.android.log.internal.logger.b.b(this, flox, view, brick)
    }

    fun filterBricks(
        bricks: List<FloxBrick<*>>,
        data: RowData?
    ) = data?.let {
        // For example, children a, b and c with left = [a] leave [b, c] for the default column,
        // and null data keeps every child.
        bricks.filter {
            it.id !in data.left &&
                it.id !in data.center &&
                it.id !in data.right
        }
    } ?: bricks

    /**
     * True when RowData lists ids for this alignment, or when unlisted children exist and
     * defaultAlignment equals this alignment. For example, an empty center list with two unlisted
     * children and defaultAlignment CENTER still counts as center.
     */
    fun hasAlignment(
        brick: FloxBrick<*>,
        alignment: RowHorizontalAlignment
    ) = (brick.data as RowData?)?.let { alignment.bricksGetter(it) }?.isNotEmpty() == true ||
        (
            filterBricks(brick.bricks, brick.data as RowData?).isNotEmpty() &&
                (brick.data as RowData?)?.defaultAlignment == alignment
            )

    override fun bindView(
        flox: Flox,
        view: View,
        brick: FloxBrick<*>
    ) {
        // This replaces the base flat adding of children with the row layout built by inflateView.
        inflateView(flox, view as ConstraintLayout, brick)
    }

    override fun bindChildren(flox: Flox, view: ViewGroup, brick: FloxBrick<*>) {
        // Callers that go through bindChildren also get the row layout rather than the base flat
        // add.
        inflateView(flox, view as ConstraintLayout, brick)
    }
}
