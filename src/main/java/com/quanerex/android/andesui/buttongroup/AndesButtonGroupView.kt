package com.quanerex.android.andesui.buttongroup

import android.content.Context
import android.widget.FrameLayout
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution
import com.quanerex.android.andesui.buttongroup.orientation.AndesButtonGroupOrientation

/**
 * Shows the buttons of a [AndesButtonGroupComponent]: stacked when its orientation is VERTICAL,
 * else laid out by its distribution, and placed by its alignment.
 */
class AndesButtonGroupView(context: Context, component: AndesButtonGroupComponent) : FrameLayout(context) {

    init {
        val distribution = if (component.orientation == AndesButtonGroupOrientation.VERTICAL) {
            AndesButtonGroupDistribution.VERTICAL
        } else {
            component.distribution
        }
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, component.alignment.gravity)
        if (distribution != AndesButtonGroupDistribution.HORIZONTAL) {
            params.width = LayoutParams.MATCH_PARENT
        }
        addView(AndesButtonGroup(context, component.buttons, distribution), params)
    }
}
