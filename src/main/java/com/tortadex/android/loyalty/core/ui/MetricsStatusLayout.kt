/*
 * Renders a metric status row: a styled title next to a badge pill whose text, hierarchy and type
 * come from a MetricStatusComponent. The view inflates its own layout once at construction, and
 * each onBind call pushes the data into the two child views, translating the optional style fields
 * from the model's enums into the badge library's hierarchy and type values.
 */
package com.tortadex.android.loyalty.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.android.charlie_toolkit.extension.bindView
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.util.ViewStyler
import com.tortadex.driver.R
import com.tortadex.loyalty.model.MetricStatusComponent
import com.tortadex.loyalty.model.MetricStatusHierarchy
import com.tortadex.loyalty.model.MetricStatusType
import com.quanerex.android.andesui.badge.AndesBadgePill
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy
import com.quanerex.android.andesui.badge.typesealed.*

@ComponentConfiguration(
    dataType = MetricStatusComponent::class,
    uiType = "loyalty_metrics_status_component"
)
internal class MetricsStatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ComponentBinder<MetricStatusComponent> {

    init {
        // Inflating into this puts the layout's views inside this ConstraintLayout, and the init
        // block runs before the delegated properties below, so the children exist before onBind
        // first reads them.
        LayoutInflater.from(context).inflate(R.layout.loyalty_metrics_status_layout, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val statusPill: AndesBadgePill by bindView(R.id.loyalty_metrics_status_status)

    private val title: TextView by bindView(R.id.loyalty_metrics_status_text)

    override fun onBind(
        id: String,
        data: MetricStatusComponent,
        triggerListener: EventTriggerListener) {
        ViewStyler.applyTextStyle(title, data.title)
        statusPill.setText(data.status)
        // Hierarchy and type are set only when present; a null style or field resets nothing, so
        // the pill keeps whatever an earlier bind gave it.
        data.style?.let{ componentStyle ->
            componentStyle.hierarchy?.let {
                statusPill.setPillHierarchy(
                    when(it){
                        MetricStatusHierarchy.LOUD -> AndesBadgePillHierarchy.LOUD
                        MetricStatusHierarchy.QUIET -> AndesBadgePillHierarchy.QUIET
                    }
                )
            }
            componentStyle.type?.let {
                statusPill.setPillType(
                    when(it) {
                        MetricStatusType.NEUTRAL -> AndesBadgeTypeNeutral.INSTANCE
                        MetricStatusType.HIGHLIGHT -> AndesBadgeTypeHighlight.INSTANCE
                        MetricStatusType.SUCCESS -> AndesBadgeTypeSuccess.INSTANCE
                        MetricStatusType.WARNING -> AndesBadgeTypeWarning.INSTANCE
                        MetricStatusType.ERROR -> AndesBadgeTypeError.INSTANCE
                    }
                )
            }
        }
    }

    override fun getType(): Class<MetricStatusComponent> = MetricStatusComponent::class.java

}
