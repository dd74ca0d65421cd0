/*
 * Describes a timed progress line component as immutable data. Only the duration must be supplied;
 * the percentage settings default to zero or to an empty list, and the start and time flags
 * default to true. The nullable style and event maps satisfy ComponentDataProtocol. The nested
 * style and its enums set the colors, size, completion direction and time text placement, while
 * the companion holds the event names as string constants.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The one data class carries two uiType strings, one under ComponentType and one under RowType.
 * The percent fields are plain Ints with no range check, so any value passes through unchanged.
 */
@ComponentType(uiType = "progress_line_time_component")
@RowType(uiType = "progress_line_time_row")
@Model
data class ProgressLineTimeComponentData(
    val duration: Long,
    val initialPercentComplete: Int = 0,
    val warningMissingPercent: Int = 0,
    val showTime: Boolean = true,
    val criticalMissingPercent: Int = 0,
    val percentagesToNotify: List<Int> = emptyList(),
    val autoStart: Boolean = true,
    override val style: ProgressLineTimeComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any>>? = null,
) : ComponentDataProtocol {

    /**
     * Every field is nullable or defaulted, so an empty style gives LARGE size, INCREMENTATION
     * completion and no time style; the last four fields override ComponentStyleProtocol.
     */
    @Model
    data class ProgressLineTimeComponentStyle(
        val trackColor: String? = null,
        val indicatorColor: String? = null,
        val warningIndicatorColor: String? = null,
        val criticalIndicatorColor: String? = null,
        val size: ProgressLineTimeSize = ProgressLineTimeSize.LARGE,
        val completionType: ProgressLineTimeCompletionType = ProgressLineTimeCompletionType.INCREMENTATION,
        val timeStyle: TimeStyle? = null,

        override val spacing: ComponentSpacing? = null,
        override val outerSpacing: ComponentSpacing? = null,
        override val backgroundColor: String? = null,
        override val background: ComponentBackground? = null
    ) : ComponentStyleProtocol {

        @Model
        enum class ProgressLineTimeSize {
            SMALL,
            LARGE
        }

        @Model
        enum class ProgressLineTimeCompletionType {
            INCREMENTATION,
            DECREMENTATION
        }

        /**
         * Only color, size and font family may be null; the position always has a value, ABOVE
         * unless set.
         */
        @Model
        data class TimeStyle(
            val color: String? = null,
            val size: TextSize? = null,
            val fontFamily: FontFamily? = null,
            val position: TimePosition = TimePosition.ABOVE
        ) {
            @Model
            enum class TimePosition {
                ABOVE,
                BELOW,
                START,
                END
            }
        }
    }

    /**
     * Each constant's value equals its name except EVENT_ON_CLICK, whose value is ON_CLICK.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"

        const val ON_PERCENTAGE_REACH_EVENT = "ON_PERCENTAGE_REACH_EVENT"

        const val ON_WARNING_PERCENTAGE_REACH_EVENT = "ON_WARNING_PERCENTAGE_REACH_EVENT"

        const val ON_CRITICAL_PERCENTAGE_REACH_EVENT = "ON_CRITICAL_PERCENTAGE_REACH_EVENT"

        const val ON_START_TIME_EVENT = "ON_START_TIME_EVENT"

        const val ON_FINISH_TIME_EVENT = "ON_FINISH_TIME_EVENT"
    }
}
