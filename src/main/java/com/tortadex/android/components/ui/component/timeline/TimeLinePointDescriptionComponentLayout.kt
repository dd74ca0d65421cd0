/*
 * Inflates the description part of a timeline point and fills its subtitle and schedule-info text
 * views from a TimelinePointDescriptionContent. bind sets each view's text and style, puts an icon
 * on the schedule info, and, when the matching postable event exists, adds a click listener that
 * sends an EventTrigger2 with the given id and that event to the listener. The two view ids refer
 * to children added by the inflate in init, so bind relies on that layout being in place.
 */
package com.tortadex.android.components.ui.component.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.android.components.util.applyStyle
import com.tortadex.android.components.util.getIconResId
import com.tortadex.android.charlie_toolkit.extension.bindView
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.util.applyTextStyle
import com.tortadex.delta_components.model.component.TimelineComponent
import com.tortadex.driver.R

class TimeLinePointDescriptionComponentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val subtitleView by bindView<TextView>(R.id.components_timeline_point_subtitle)
    private val scheduleInfoView by bindView<TextView>(R.id.components_timeline_point_schedule_info)

    /**
     * Inflating with this as the root attaches the layout's children directly to this
     * ConstraintLayout, which is what the bindView ids look up.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.components_timeline_point_description_view, this)
        // Width 0 lets the parent's constraints size this view
        layoutParams = ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Text and style go on each child first, and the container's own style comes last. Listeners
     * are only ever set here, never cleared, so a view bound again with content that lacks an
     * event key keeps the listener from its previous bind.
     */
    fun bind(timelinePointDescriptionContent: TimelineComponent.TimelinePoint.TimelinePointDescriptionContent,
             id: String,
             triggerListener: EventTriggerListener) {
        timelinePointSubtitleView applyTextStyle timelinePointDescriptionContent.subtitle
        // A null postableEvents map or a missing "ON_CLICK_DESCRIPTION" key sets no listener, and
        // the subtitle stays non-clickable unless an earlier bind made it so.
        timelinePointDescriptionContent.postableEvents?.get("ON_CLICK_DESCRIPTION")?.let { event ->
            timelinePointSubtitleView.setOnClickListener { triggerListener.trigger(EventTrigger2(id, event, null)) }
        }
        timelinePointSubtitleView.applyStyle(timelinePointDescriptionContent.subtitle?.style)

        val scheduleInfo = timelinePointDescriptionContent.scheduleInfo
        // The text and style are applied even when scheduleInfo is null; applyTextStyle and
        // applyStyle then receive null.
        timelinePointScheduleInfoView applyTextStyle scheduleInfo?.text
        timelinePointScheduleInfoView.applyStyle(scheduleInfo?.text?.style)

        // The icon is only replaced when scheduleInfo exists. The resource goes in the start
        // (left) slot, and the 0s clear the top, right and bottom slots.
        scheduleInfo?.let {
            val resId: Int = context.getIconResId(it.icon)
            timelinePointScheduleInfoView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }

        // The schedule click uses a separate "ON_CLICK_SCHEDULE" key, so the two views can carry
        // different events or only one of them.
        timelinePointDescriptionContent.postableEvents?.get("ON_CLICK_SCHEDULE")?.let { event ->
            timelinePointScheduleInfoView.setOnClickListener { triggerListener.trigger(EventTrigger2(id, event, null)) }
        }

        applyStyle(timelinePointDescriptionContent.style)
    }

    private val timelinePointScheduleInfoView: TextView
        get() = this.scheduleInfoView

    private val timelinePointSubtitleView: TextView
        get() = this.subtitleView

    companion object {
        /**
         * A defStyleAttr of 0 tells the View constructor not to look up a default style attribute;
         * the title layout reuses this constant.
         */
        const val DEFAULT_VALUE = 0
    }

}
