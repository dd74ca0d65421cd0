/*
 * Shows a determinate step progress bar from a ProgressLineComponentData, marked by its annotation
 * as the "andes_progress_line_component" UI type. The constructor inflates the layout into itself
 * with full-width, wrap-content params, and the indicator is found lazily. onBind delegates to
 * bindProgress. It sets the step count and passes currentStep to the indicator, then, when a style
 * is present, maps size, tints and split mode onto the indicator.
 */
package com.tortadex.android.boosters.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanerex.android.andesui.linearprogress.AndesLinearProgressIndicatorDeterminate
import com.quanerex.android.andesui.linearprogress.size.AndesLinearProgressSize
import com.tortadex.android.charlie_toolkit.extension.lazyFindViewById
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.boosters.model.ProgressLineComponentData
import com.tortadex.boosters.model.ProgressLineSize
import com.tortadex.driver.R

@ComponentConfiguration(dataType = ProgressLineComponentData::class, uiType = "andes_progress_line_component")
class ProgressLineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyle), ComponentBinder<ProgressLineComponentData> {

    private val progressLine by lazyFindViewById<AndesLinearProgressIndicatorDeterminate>(R.id.boosters_progress_line)

    init {
        initializeView()
    }

    private fun initializeView() {
        LayoutInflater.from(context).inflate(R.layout.boosters_progress_line_component, this)
        // This LayoutParams is ConstraintLayout's nested class, built from the platform
        // MATCH_PARENT and WRAP_CONTENT constants.
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setLayoutParams(layoutParams)
    }

    override fun getType() = ProgressLineComponentData::class.java

    override fun onBind(id: String, data: ProgressLineComponentData, triggerListener: EventTriggerListener) {
        bindProgress(id, data, triggerListener)
    }

    fun bindProgress(id: String, data: ProgressLineComponentData, triggerListener: EventTriggerListener) {
        progressLine.setNumberOfSteps(data.numberOfSteps)
        progressLine.d(data.currentStep)
        // Without a style, the size, tints and split mode keep whatever the indicator already had.
        data.style?.also { style ->
            progressLine.setSize(
                when (style.size) {
                    ProgressLineSize.LARGE -> AndesLinearProgressSize.LARGE
                    ProgressLineSize.SMALL -> AndesLinearProgressSize.SMALL
                }
            )
            // Unlike the paragraph row, these colors have no blank check; an empty or malformed
            // string leaves the earlier tint in place.
            runCatching { Color.parseColor(style.indicatorTint) }.getOrNull()?.let { progressLine.setIndicatorTint(it) }
            runCatching { Color.parseColor(style.trackTint) }.getOrNull()?.let { progressLine.setTrackTint(it) }
            // Split mode is applied on every styled bind, so it is switched off again when isSplit
            // is false.
            progressLine.setSplit(style.isSplit)
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
