/*
 * Lays out the given buttons in one LinearLayout, as a row or a stack, and rebuilds that layout
 * first from the init block and then on each assignment to distribution. The Java-facing
 * constructors forward to the primary one, and the one taking a type ignores that argument.
 */
package com.quanerex.android.andesui.buttongroup

import android.content.Context
import android.widget.LinearLayout
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution
import com.quanerex.android.andesui.buttongroup.type.AndesButtonGroupType

/** Lays out a list of buttons by its distribution, with a gap between them. */
class AndesButtonGroup @JvmOverloads constructor(
    context: Context,
    val buttonList: List<AndesButton>,
    distribution: AndesButtonGroupDistribution = AndesButtonGroupDistribution.HORIZONTAL
) : LinearLayout(context) {

    /**
     * The form that Java callers use: a null distribution is HORIZONTAL. The last argument only
     * marks which arguments were left to their defaults.
     */
    constructor(
        context: Context,
        buttonList: List<AndesButton>,
        distribution: AndesButtonGroupDistribution?,
        defaults: Int
    ) : this(context, buttonList, distribution ?: AndesButtonGroupDistribution.HORIZONTAL)

    constructor(
        context: Context,
        buttonList: List<AndesButton>,
        type: AndesButtonGroupType,
        distribution: AndesButtonGroupDistribution
    ) : this(context, buttonList, distribution)

    /** Setting it lays the buttons out again. */
    var distribution: AndesButtonGroupDistribution = distribution
        set(value) {
            field = value
            layoutButtons()
        }

    /**
     * Kotlin runs initializers in declaration order, so this call must stay below the distribution
     * property or layoutButtons would read it before it is set.
     */
    init {
        layoutButtons()
    }

    private fun layoutButtons() {
        // Clears earlier children so that calling this again, after a distribution change, does
        // not add the buttons twice.
        removeAllViews()
        // MIXED stacks only past two buttons: with three buttons vertical is true and each takes
        // the full width; with two they share the row.
        val vertical = distribution == AndesButtonGroupDistribution.VERTICAL ||
            (distribution == AndesButtonGroupDistribution.MIXED && buttonList.size > 2)
        val shared = distribution == AndesButtonGroupDistribution.DISTRIBUTED ||
            distribution == AndesButtonGroupDistribution.MIXED
        orientation = if (vertical) VERTICAL else HORIZONTAL
        val gap = resources.getDimensionPixelSize(R.dimen.andes_button_group_gap)
        buttonList.forEachIndexed { index, button ->
            (button.parent as? LinearLayout)?.removeView(button)
            val params = when {
                vertical -> LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                // Zero width with weight 1 splits the row equally, so two buttons each get half of
                // the width left after the gap.
                shared -> LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                else -> LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }
            // The gap goes before every button but the first, above it when stacked and to its
            // left in a row.
            if (index > 0) {
                if (vertical) params.topMargin = gap else params.leftMargin = gap
            }
            addView(button, params)
        }
    }
}
