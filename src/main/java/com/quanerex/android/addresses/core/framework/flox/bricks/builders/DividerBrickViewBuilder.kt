/*
 * Creates a plain View for "divider" bricks that fills the width, with the flox_divider color and
 * a default height from flox_separator_height. During onBeforeBind, a height from DividerData
 * replaces that default when it resolves.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.framework.flox.bricks.data.DividerData
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder

@FloxDataKeysArg(
    dataType = DividerData::class,
    keys = ["divider"]
)
class DividerBrickViewBuilder : BrickViewBinder<View, DividerData>, BrickViewBuilder<View> {

    /**
     * The cast to LinearLayout.LayoutParams relies on the params set in createContainerView. Any
     * other params type would throw ClassCastException.
     */
    private fun View.updateHeight(flox: Flox, data: DividerData) {
        // When no height is given, or it resolves to null, the default separator height stays.
        data.height?.getDimensionPixelSize(flox.currentContext)?.let { height ->
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                this.height = height
            }
        }
    }

    override fun createContainerView(flox: Flox) = View(flox.currentContext).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(
                R.dimen.flox_separator_height
            )
        )
        setBackgroundColor(ContextCompat.getColor(context, R.color.flox_divider))
    }

    override fun onBeforeBind(flox: Flox, view: View, data: DividerData) {
        // The base pre-bind step runs before the height override.
        super<BrickViewBinder>.onBeforeBind(flox, view, data)
        view.updateHeight(flox, data)
    }
}
