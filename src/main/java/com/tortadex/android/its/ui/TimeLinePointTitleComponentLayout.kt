/*
 * Shows a timeline point's title in one text view inflated from a fixed layout. The text view is
 * styled from the title content, and the content's own style is then passed for the whole layout.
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
import com.tortadex.android.components.util.applyTextStyle
import com.tortadex.driver.R
import com.tortadex.its.model.component.TimelinePointTitleContent

internal class TimeLinePointTitleComponentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily, so its first access in bind comes after init has inflated the child.
     */
    private val timelinePointTitleView: TextView by ViewExtensions.lazyView(this, R.id.into_station_timeline_point_title)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.into_station_timeline_point_title_view, this)
        layoutParams = ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bind(
        timelinePointTitle: TimelinePointTitleContent
    ) {

        // Reads text.style without a null check, so this content type always carries text, unlike
        // the description's optional subtitle.
        timelinePointTitleView.applyTextStyle(timelinePointTitle.text)
        d.b(timelinePointTitleView, timelinePointTitle.text.style)

        d.b(this, timelinePointTitle.style)
    }
}
