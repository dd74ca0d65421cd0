/*
 * Describes a timeline as serializable data: an ordered list of points, each with a title, a
 * description and a point colour, plus two spacing values and an optional style. Titles and
 * descriptions implement ComponentDataProtocol on their own, so each carries its own observed
 * events, postable events and style apart from the whole timeline's.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model
import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.tortadex.delta_components.model.component.list.RowType

/**
 * The one class carries two uiType strings, "timeline_component" as a component type and
 * "timeline_row" as a row type, so the same data shape is tagged for both uses.
 */
@ComponentType(uiType = "timeline_component")
@RowType(uiType = "timeline_row")
@Model
data class TimelineComponent(
    val points: List<TimelinePoint>,
    val spacingBetweenContents: SpacingValues,
    val spacingFromPointToContent: SpacingValues,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: TimelinePointStyle? = null,
) : ComponentDataProtocol {

    /**
     * A point's title and description are required, but every field of the description defaults to
     * null.
     */
    @Model
    data class TimelinePoint(
        val title: TimelinePointTitleContent,
        val description: TimelinePointDescriptionContent,
        val pointColor: String,
    ) {
        @Model
        data class TimelinePointTitleContent(
            val text: StyleableText,
            override val observedEvents: Map<String, Map<String, *>>? = null,
            override val postableEvents: Map<String, String>? = null,
            override val style: ComponentStyle? = null,
        ) : ComponentDataProtocol

        /**
         * Subtitle and scheduleInfo both default to null, so a description may hold neither,
         * either or both.
         */
        @Model
        data class TimelinePointDescriptionContent(
            val subtitle: StyleableText? = null,
            val scheduleInfo: TimelinePointScheduleInfo? = null,
            override val observedEvents: Map<String, Map<String, *>>? = null,
            override val postableEvents: Map<String, String>? = null,
            override val style: ComponentStyle? = null,
        ) : ComponentDataProtocol {

            @Model
            data class TimelinePointScheduleInfo(
                val text: StyleableText,
                val icon: String? = null,
            )

            /**
             * Event names for a click on the description and a click on its schedule info.
             */
            companion object {
                const val EVENT_ON_CLICK_DESCRIPTION = "ON_CLICK_DESCRIPTION"
                const val EVENT_ON_CLICK_SCHEDULE = "ON_CLICK_SCHEDULE"
            }
        }
    }

    /**
     * applyStrokeRoundedBorder defaults to false and is null only when null is passed explicitly;
     * the four overridden fields have no defaults and must always be supplied, though null is
     * allowed.
     */
    data class TimelinePointStyle(
        val applyStrokeRoundedBorder: Boolean? = false,
        val pointSize: SpacingValues? = null,
        val lineWidth: SpacingValues? = null,
        override val spacing: ComponentSpacing?,
        override val outerSpacing: ComponentSpacing?,
        override val backgroundColor: String?,
        override val background: ComponentBackground?,
    ) : ComponentStyleProtocol
}
