/*
 * Edits a ConstraintSet so the owner's progress component and label text sit side by side in one
 * row, with the progress first. Both views are pinned to the parent's top and bottom, so each is
 * centered vertically. They are linked to each other end-to-start, forming a horizontal chain
 * between the parent's start and end edges, with owner.labelMargin as the only gap. It only
 * changes the set passed in, so applying that set to the layout is left to the caller.
 */
package com.quanerex.android.andesui.progress.distribution

import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP

/**
 * Constraints to be applied when the progress is spread out horizontally
 * The architecture is as follows:

 *             0                              <---   label margin   --->               0
 *             | Constrains Parent            | ProgressComponent |            |Label|
 * Constraints Parent
 */
internal class HorizontalDistributionConstraints(private val owner: SwitchClickListener) :
    (ConstraintSet) -> Unit {
    override fun invoke(constraintSet: ConstraintSet) {
        constraintSet.apply {
            val progressComponent = owner.indicator.progressComponent.id
            val labelText = owner.indicator.labelTextView.id
            connect(
                progressComponent,
                START,
                ConstraintSet.PARENT_ID,
                START,
                0
            )

            // This link and the label's START-to-progress-END link below point at each other, and
            // that two-way pairing is what makes the two views a chain. Dropping either side
            // leaves the views placed independently.
            connect(progressComponent, END, labelText, START, 0)
            connect(progressComponent, TOP, ConstraintSet.PARENT_ID, TOP, 0)
            connect(progressComponent, BOTTOM, ConstraintSet.PARENT_ID, BOTTOM, 0)
            // packed horizontal chain style
            r(progressComponent).e.W = ConstraintSet.CHAIN_PACKED

            // The margin sits on the label's start, so the gap is measured from the progress
            // component's end to the label.
            connect(
                labelText,
                START,
                progressComponent,
                END,
                owner.labelMargin
            )
            connect(labelText, END, ConstraintSet.PARENT_ID, END, 0)
            connect(labelText, TOP, ConstraintSet.PARENT_ID, TOP, 0)
            connect(labelText, BOTTOM, ConstraintSet.PARENT_ID, BOTTOM, 0)
        }
    }
}
