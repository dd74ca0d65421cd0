/*
 * Renders a loyalty progress bar from three determinate progress lines, four separation icons and
 * four goal texts, all from one inflated layout. onBind keeps the component id for icon setup,
 * then applies three lists from the data by position. Entry i of each list configures the i-th
 * view of the matching fixed list built inside onBind. Progress lines always receive their step
 * values, and they receive size, tints and split only when a style is given. Icons go through
 * applyIcon with the stored id and are then brought to the front.
 */
package com.tortadex.android.loyalty.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.android.charlie_toolkit.extension.bindView
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.loyalty.core.utils.applyIcon
import com.tortadex.driver.R
import com.tortadex.loyalty.model.Icon
import com.tortadex.loyalty.model.ProgressLineSize
import com.tortadex.loyalty.model.ProgressLinesLevelsComponentData
import com.quanerex.android.andesui.linearprogress.AndesLinearProgressIndicatorDeterminate
import com.quanerex.android.andesui.linearprogress.size.AndesLinearProgressSize

/**
 * Links this view to ProgressLinesLevelsComponentData under the given uiType string.
 */
@ComponentConfiguration(
    dataType = ProgressLinesLevelsComponentData::class,
    uiType = "progress_lines_levels_component"
)
class ProgressLineIconLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ComponentBinder<ProgressLinesLevelsComponentData> {

    private val iconSeparationOne: ImageView by bindView(R.id.loyalty_separation_icon_1)
    private val progressLineOne: AndesLinearProgressIndicatorDeterminate by bindView(R.id.loyalty_progress_line_1)

    private val iconSeparationTwo: ImageView by bindView(R.id.loyalty_separation_icon_2)
    private val progressLineTwo: AndesLinearProgressIndicatorDeterminate by bindView(R.id.loyalty_progress_line_2)

    private val iconSeparationThree: ImageView by bindView(R.id.loyalty_separation_icon_3)
    private val progressLineThree: AndesLinearProgressIndicatorDeterminate by bindView(R.id.loyalty_progress_line_3)

    private val iconSeparationFour: ImageView by bindView(R.id.loyalty_separation_icon_4)

    private val goalTextOne: TextView by bindView(R.id.loyalty_goal_text_1)

    private val goalTextTwo: TextView by bindView(R.id.loyalty_goal_text_2)

    private val goalTextThree: TextView by bindView(R.id.loyalty_goal_text_3)

    private val goalTextFour: TextView by bindView(R.id.loyalty_goal_text_4)

    /**
     * Set first thing in onBind and read by configureView, so every icon in one bind shares that
     * id; it is empty before any bind.
     */
    private var componentId: String = ""

    init {
        // Inflates into this view so the ids used by the bound fields exist when onBind reads
        // them.
        LayoutInflater.from(context).inflate(R.layout.loyalty_progress_icon, this)
        // Spans the parent's width and wraps its own height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun getType(): Class<ProgressLinesLevelsComponentData> =
        ProgressLinesLevelsComponentData::class.java

    override fun onBind(
        id: String,
        data: ProgressLinesLevelsComponentData,
        triggerListener: EventTriggerListener
    ) {
        componentId = id
        // List order fixes the mapping from data to view, for example line entry 2 configures
        // progressLineThree and text entry 3 configures goalTextFour.
        val progressList = listOf(
            progressLineOne,
            progressLineTwo,
            progressLineThree
        )

        val separationIconList = listOf(
            iconSeparationOne,
            iconSeparationTwo,
            iconSeparationThree,
            iconSeparationFour
        )

        val goalTextList = listOf(
            goalTextOne,
            goalTextTwo,
            goalTextThree,
            goalTextFour
        )


        // Unlike the experiment layout, the data lists here are read as properties rather than
        // through getter calls.
        data.linesProgressList.forEachIndexed { index, iconsLevelsData ->
            progressList[index].setNumberOfSteps(iconsLevelsData.numberOfSteps)
            progressList[index].d(iconsLevelsData.currentStep)

            // Without a style, the size, tints and split stay as the layout or a previous bind set
            // them.
            iconsLevelsData.style?.let { style ->
                progressList[index].setSize(
                    when (style.size) {
                        ProgressLineSize.SMALL -> AndesLinearProgressSize.SMALL
                        ProgressLineSize.LARGE -> AndesLinearProgressSize.LARGE
                    }
                )
                // parseColor accepts forms like "#RRGGBB" or "#AARRGGBB"; anything else, for
                // example "00A650", leaves the earlier tint in place.
                runCatching { android.graphics.Color.parseColor(style.indicatorTint) }.getOrNull()?.let { progressList[index].setIndicatorTint(it) }
                runCatching { android.graphics.Color.parseColor(style.trackTint) }.getOrNull()?.let { progressList[index].setTrackTint(it) }
                // The split flag is set as given, with no parse step.
                progressList[index].setSplit(style.isSplit)
            }
        }

        // Each icon is set up before bringToFront, which moves it above views added earlier to the
        // same parent.
        data.iconsLevelsList.forEachIndexed { index, iconsLevelsData ->
            separationIconList[index].run {
                configureView(iconsLevelsData, triggerListener)
                bringToFront()
            }
        }

        // Only the text of each entry is applied to its goal view.
        data.objectsTextsList.forEachIndexed { index, objectsTextsData ->
            goalTextList[index].run {
                text = objectsTextsData.text
            }
        }
    }

    // Passes the bound component id, not the icon's.
    private fun ImageView.configureView(iconsLevelsData: Icon, triggerListener: EventTriggerListener) {
        applyIcon(iconsLevelsData, componentId, triggerListener)
    }

}
