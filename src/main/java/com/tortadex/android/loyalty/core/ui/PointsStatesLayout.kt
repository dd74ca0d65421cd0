/*
 * Renders a row of state icons from a PointsStatesComponent by filling a LinearLayout with one
 * ImageView per entry in stateIconsList. The container is cleared on every onBind, so the shown
 * icons match the latest data rather than piling up across binds.
 */
package com.tortadex.android.loyalty.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.android.charlie_toolkit.extension.bindView
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.loyalty.core.utils.applyIcon
import com.tortadex.android.loyalty.core.utils.applyIconStyle
import com.tortadex.driver.R
import com.tortadex.loyalty.model.PointsStatesComponent

@ComponentConfiguration(
    dataType = PointsStatesComponent::class,
    uiType = "points_state_component"
)
internal class PointsStatesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ComponentBinder<PointsStatesComponent> {

    init {
        LayoutInflater.from(context).inflate(R.layout.loyalty_levels_views_layout, this)
        // Inside a ConstraintLayout subclass, LayoutParams resolves to
        // ConstraintLayout.LayoutParams: full width, with height wrapping the inflated content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val linearCont: LinearLayout by bindView(R.id.loyalty_cont_lines)

    override fun onBind(
        id: String,
        data: PointsStatesComponent,
        triggerListener: EventTriggerListener
    ) {
        linearCont.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        // Without this clearing, binding a list of 3 icons twice would leave 6 ImageViews. An
        // empty stateIconsList leaves the container empty.
        linearCont.removeAllViews()
        // Icons are added in list order, each sized to its own content. Each gets the row id and
        // trigger listener through applyIcon before its style is applied.
        data.stateIconsList.forEach { iconData ->
            val icon = ImageView(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
                applyIcon(
                    iconData,
                    id,
                    triggerListener
                )
                applyIconStyle(iconData.style)
            }
            linearCont.addView(icon)
        }
    }

    override fun getType(): Class<PointsStatesComponent> = PointsStatesComponent::class.java
}
