/*
 * Lays out a progress-line component and fills it from ProgressLineComponentData. The component
 * framework calls onBind, which casts the protocol and hands it to renderProgressLine, and
 * applyData casts the default-parsed data in the same way. renderProgressLine always sets the step
 * count. When a style is present it also applies the size, two tints parsed from color strings and
 * the split flag. The indicator view comes from the layout that init inflates into this view.
 */
package com.tortadex.android.loyalty.core.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.tortadex.android.charlie_toolkit.extension.lazyFindView
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.driver.R
import com.tortadex.loyalty.model.ProgressLineComponentData
import com.tortadex.loyalty.model.ProgressLineSize
import com.quanerex.android.andesui.linearprogress.AndesLinearProgressIndicatorDeterminate
import com.quanerex.android.andesui.linearprogress.size.AndesLinearProgressSize

@ComponentConfiguration(dataType = ProgressLineComponentData::class, uiType = "progress_line_component")
internal class ProgressLineLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr), ComponentBinder<ComponentDataProtocol> {

    /**
     * Found through lazyFindView by id; every use here comes after init has inflated the layout
     * that holds this id.
     */
    private val progressLine by lazyFindView<AndesLinearProgressIndicatorDeterminate>(R.id.loyalty_progress_line)

    init {
        // Passing this as the root attaches the inflated children directly to this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.loyalty_progress_bar_layout, this)
        // The view sets its own params: full parent width, with height wrapping the inflated
        // content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    // Casts the data parsed by the default implementation to this component's data type
    @Suppress("DEPRECATION")
    override fun applyData(
        id: String,
        view: View,
        data: Map<*, *>,
        triggerListener: EventTriggerListener
    ): ComponentDataProtocol = super.applyData(id, view , data, triggerListener) as ProgressLineComponentData

    /**
     * When data.style is null, only the step values change, and size, tints and split keep
     * whatever an earlier render set.
     */
    fun renderProgressLine(id: String, data: ProgressLineComponentData, triggerListener: EventTriggerListener) {
        progressLine.setNumberOfSteps(data.numberOfSteps)
        progressLine.d(data.currentStep)

        data.style?.let {
            // The when is used as an expression, so it must cover every ProgressLineSize value;
            // adding a size requires a new branch here.
            progressLine.setSize(when (it.size) {
                ProgressLineSize.SMALL -> AndesLinearProgressSize.SMALL
                ProgressLineSize.LARGE -> AndesLinearProgressSize.LARGE
            })
            // A value that Color.parseColor cannot parse leaves the earlier tint in place.
            runCatching { Color.parseColor(it.indicatorTint) }.getOrNull()?.let { tint -> progressLine.setIndicatorTint(tint) }
            // The track tint is parsed on its own, so a bad indicator color does not stop this
            // tint from being applied.
            runCatching { Color.parseColor(it.trackTint) }.getOrNull()?.let { tint -> progressLine.setTrackTint(tint) }
            // Split is applied even when one or both tint strings failed to parse.
            progressLine.setSplit(it.isSplit)
        }
    }

    // ComponentBinder
    override fun getType(): Class<ProgressLineComponentData> = ProgressLineComponentData::class.java

    /**
     * A protocol of any other type makes this cast throw ClassCastException.
     */
    override fun onBind(id: String, protocol: ComponentDataProtocol, triggerListener: EventTriggerListener) {
        renderProgressLine(id, protocol as ProgressLineComponentData, triggerListener)
    }
}
