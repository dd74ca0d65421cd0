/*
 * Edits a ConstraintSet so the progress component sits above the label text. Each view is pinned
 * to the parent's start and end edges, so it is centered horizontally when narrower than the
 * parent. The progress's bottom and the label's top point at each other, forming a vertical chain
 * from the parent's top to its bottom, with owner.labelMargin as the gap. It only changes the set
 * passed in.
 */
package com.quanerex.android.andesui.progress.distribution

import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP

/**
 * Constraints to be applied when the progress is spread out vertically
 * The architecture is as follows:

 *                    Parent
 *      |-------------------------------|
 *      |          progressComponent    |
 *      |-------------------------------|
 *                    Label
 *      |-------------------------------|
 */
internal class VerticalDistributionConstraints(private val owner: SwitchClickListener) :
    (ConstraintSet) -> Unit {
    override fun invoke(constraintSet: ConstraintSet) {
        constraintSet.apply {
            val progressComponent = owner.indicator.progressComponent.id
            val labelText = owner.indicator.labelTextView.id

            connect(progressComponent, TOP, ConstraintSet.PARENT_ID, TOP, 0)
            connect(
                progressComponent,
                START,
                ConstraintSet.PARENT_ID,
                START,
                0
            )
            connect(
                progressComponent,
                END,
                ConstraintSet.PARENT_ID,
                END,
                0
            )
            connect(progressComponent, BOTTOM, labelText, TOP, 0)
            E(progressComponent)

            // The margin sits on the label's top link rather than the progress's bottom, so the
            // gap is measured downward from the progress component to the label.
            connect(labelText, TOP, progressComponent, BOTTOM, owner.labelMargin)
            connect(labelText, START, ConstraintSet.PARENT_ID, START, 0)
            connect(labelText, END, ConstraintSet.PARENT_ID, END, 0)
            // Anchoring the label's bottom to the parent closes the chain's far end, so the pair
            // is bounded by the parent on both sides.
            connect(labelText, BOTTOM, ConstraintSet.PARENT_ID, BOTTOM, 0)
        }
    }
}
