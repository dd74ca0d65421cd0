/*
 * Draws one colored bar per level entry inside a container, with the default level larger and
 * opaque and the others smaller and faded. onBind also pulls the whole view up by 39 dp and pads
 * its content down by the same amount. It remembers the values it wrote, so a later bind can undo
 * the shift before applying it again. Bars from a previous bind are tracked in barViews and
 * removed first, so rebinding does not stack bars.
 */
package com.tortadex.android.loyalty.core.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions
import com.tortadex.android.charlie_toolkit.extension.lazyView
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.loyalty.core.utils.dpToPx
import com.tortadex.driver.R
import com.tortadex.loyalty.model.LevelsLinesComponent
import kotlin.math.roundToInt

@ComponentConfiguration(
    dataType = LevelsLinesComponent::class,
    uiType = "levels_line_component"
)
internal class LevelsLineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), ComponentBinder<LevelsLinesComponent> {

    init {
        LayoutInflater.from(context).inflate(R.layout.loyalty_levels_views_layout, this)
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun getType(): Class<LevelsLinesComponent> = LevelsLinesComponent::class.java

    override fun onBind(id: String, data: LevelsLinesComponent, triggerListener: EventTriggerListener) {
        val component = data
        // The cast requires ConstraintLayout.LayoutParams, as set in init; params of another type
        // make it throw ClassCastException.
        val params = (layoutParams as ConstraintLayout.LayoutParams)
        // Pull the view up and pad its content down by the same amount
        val diffHeight = 39.dpToPx(context)
        // A rebind that finds the previous shift still in place (no style reset it) undoes it first
        if (params.topMargin == shiftedMargin) params.topMargin += diffHeight
        if (paddingTop == shiftedPadding) setPadding(paddingLeft, paddingTop - diffHeight, paddingRight, paddingBottom)
        // At density 2, 39 dp is 78 px, so margin 0 and padding 0 become -78 and 78; a rebind sees
        // both recorded values, restores 0 and 0, then shifts to -78 and 78 again.
        params.topMargin -= diffHeight
        setPadding(paddingLeft, paddingTop + diffHeight, paddingRight, paddingBottom)
        // If something changed either value between binds, that new value is taken as the base and
        // shifted once more.
        shiftedMargin = params.topMargin
        shiftedPadding = paddingTop
        // barViews holds only the views this method added, so other children of the container
        // stay.
        barViews.forEach { linearCont.removeView(it) }
        barViews.clear()
        component.listColors.forEach { colorLine ->
            val keyIndex = colorLine.key
            val view = View(context)
            view.layoutParams = LinearLayout.LayoutParams(
                32.dpToPx(context),
                10.dpToPx(context)
            )
            ViewExtensions.setMargins(view, 3.dpToPx(context), 3.dpToPx(context), 10)
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // stops the bind partway through the bars.
            val backgroundColor= Color.parseColor(colorLine.value)
            val backgroundShape = PaintDrawable(backgroundColor)
            // Each entry's key is compared with levelDefault to pick the highlighted bar; if no
            // key matches, every bar uses the faded style.
            if (component.levelDefault != keyIndex) {
                // Levels other than the default one are drawn smaller and faded
                backgroundShape.setCornerRadius(15F)
                val color = Color.parseColor(colorLine.value)
                // The alpha is 70% of the color's own alpha: an opaque color (255) gives 178.5,
                // which rounds to 179.
                backgroundShape.alpha = (Color.alpha(color) * 0.7F).roundToInt()
            } else {
                backgroundShape.setCornerRadius(22f)
                // The default bar is enlarged to 62 x 16 dp from the 32 x 10 dp set above.
                view.layoutParams.width = 62.dpToPx(view.context)
                view.layoutParams.height = 16.dpToPx(view.context)
            }
            view.background = backgroundShape
            linearCont.addView(view)
            barViews.add(view)
        }
    }

    /**
     * Int.MIN_VALUE marks that no shift has been applied yet, so the first bind skips the undo.
     */
    private var shiftedMargin = Int.MIN_VALUE
    private var shiftedPadding = Int.MIN_VALUE
    private val barViews = mutableListOf<View>()

    private val linearContLazy = lazyView<LinearLayout>(R.id.loyalty_cont_lines)
    private val linearCont: LinearLayout by linearContLazy

}
