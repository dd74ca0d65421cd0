/*
 * Shows a timeline point's subtitle and schedule info in two text views inflated from a fixed
 * layout, and wires optional click events to them. Everything is driven from bind: each text is
 * styled from the content model, the schedule line may get a start icon, and click handlers are
 * attached only for event keys present in postableEvents. Each handler passes the given id and the
 * matching trigger event id to the supplied EventTriggerListener through RowEventHandler.
 */
package com.tortadex.android.its.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.appevents.internal.d
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.util.applyTextStyle
import com.tortadex.android.deliver.ui.row.RowEventHandler
import com.tortadex.driver.R
import com.tortadex.its.model.component.TimelinePointDescriptionContent

internal class TimeLinePointDescriptionComponentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily on first access. That access happens in bind, after init has inflated the
     * layout into this view, so the id lookup finds the child.
     */
    private val timelinePointSubtitleView: TextView by ViewExtensions.lazyView(this, R.id.into_station_timeline_point_subtitle)

    private val timelinePointScheduleInfoView: TextView by ViewExtensions.lazyView(this, R.id.into_station_timeline_point_schedule_info)

    init {
        // Inflating with this as root attaches the layout's children directly to this
        // ConstraintLayout.
        LayoutInflater.from(context)
            .inflate(R.layout.into_station_timeline_point_description_view, this)
        layoutParams = ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bind(
        timelinePointDescriptionContent: TimelinePointDescriptionContent,
        id: String,
        triggerListener: EventTriggerListener
    ) {

        timelinePointSubtitleView.applyTextStyle(timelinePointDescriptionContent.subtitle)
        // When postableEvents is null or has no ON_CLICK_DESCRIPTION key, no listener is set on
        // the subtitle.
        timelinePointDescriptionContent.postableEvents?.get("ON_CLICK_DESCRIPTION")?.let { triggerEventId ->
            timelinePointSubtitleView.setOnClickListener(
                RowEventHandler(
                    triggerListener,
                    id,
                    triggerEventId
                )
            )
        }

        d.b(timelinePointSubtitleView, timelinePointDescriptionContent.subtitle?.style)

        val scheduleInfoText = timelinePointDescriptionContent.scheduleInfo

        timelinePointScheduleInfoView.applyTextStyle(scheduleInfoText?.text)
        d.b(timelinePointScheduleInfoView, scheduleInfoText?.text?.style)
        // With no schedule info the icon step is skipped. A negative resolved icon id is raised to
        // 0, which Android treats as no drawable: for example, -1 becomes 0 and the start slot
        // stays empty.
        scheduleInfoText?.let {
            timelinePointScheduleInfoView.setCompoundDrawablesWithIntrinsicBounds(
                ViewExtensions.resolveIconRes(
                    context,
                    it.icon
                ).coerceAtLeast(DEFAULT_VALUE),
                DEFAULT_VALUE,
                DEFAULT_VALUE,
                DEFAULT_VALUE
            )
        }
        timelinePointDescriptionContent.postableEvents?.get("ON_CLICK_SCHEDULE")?.let { triggerEventId ->
            timelinePointScheduleInfoView.setOnClickListener(
                RowEventHandler(
                    triggerListener,
                    id,
                    triggerEventId
                )
            )
        }
        d.b(this, timelinePointDescriptionContent.style)
    }

    companion object {
        /**
         * Used both as the default style attribute and as the empty drawable id for the other
         * three sides.
         */
        private const val DEFAULT_VALUE = 0
    }
}
