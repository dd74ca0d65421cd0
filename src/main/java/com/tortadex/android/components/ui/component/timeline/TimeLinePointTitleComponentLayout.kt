/*
 * Inflates the title part of a timeline point and binds a TimelinePointTitleContent into its
 * single TextView. bind applies the text, then the text's style, then the container's own style,
 * following the same order as the description layout.
 */
package com.tortadex.android.components.ui.component.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.android.components.util.applyStyle
import com.tortadex.android.charlie_toolkit.extension.bindView
import com.tortadex.android.components.util.applyTextStyle
import com.tortadex.delta_components.model.component.TimelineComponent
import com.tortadex.driver.R

class TimeLinePointTitleComponentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = TimeLinePointDescriptionComponentLayout.DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleView by bindView<TextView>(R.id.components_timeline_point_title)

    init {
        LayoutInflater.from(context).inflate(R.layout.components_timeline_point_title_view, this)
        // Width 0 lets the parent's constraints size this view
        layoutParams = ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The text is read without a null check here, unlike the description's subtitle, so this
     * content must always carry a text whose style is passed on to applyStyle.
     */
    fun bind(timelinePointTitle: TimelineComponent.TimelinePoint.TimelinePointTitleContent) {
        timelinePointTitleView applyTextStyle timelinePointTitle.text
        timelinePointTitleView.applyStyle(timelinePointTitle.text.style)
        applyStyle(timelinePointTitle.style)
    }

    private val timelinePointTitleView
        get() = this.titleView
}
