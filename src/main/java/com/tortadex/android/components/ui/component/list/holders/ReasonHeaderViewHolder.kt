/*
 * Header row for a group of reasons. It shows a title, a subtitle prefixed with the reason count,
 * and a chevron reflecting whether the group is expanded. A tap reports the group id back to the
 * caller through toggleGroup.
 */
package com.tortadex.android.components.ui.component.list.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortadex.android.components.util.ViewStyler
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.list.ReasonHeaderData
import com.tortadex.driver.R

internal class ReasonHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup) = ReasonHeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.components_selector_reason_header, parent, false
            )
        )
    }

    private val headerTitle: TextView = itemView.findViewById(R.id.components_title_header_selector)
    private val headerSubtitle: TextView = itemView.findViewById(R.id.components_subtitle_header_selector)
    private val headerImageView: ImageView = itemView.findViewById(R.id.components_image_view_spinner_selector)

    fun bind(data: ReasonHeaderData, numberOfReason: Int, isGroupVisible: Boolean, toggleGroup: (String) -> Unit) {
        ViewStyler.applyTextStyle(headerTitle, data.title)
        // The count is placed before the subtitle text with one space, and the subtitle's own
        // style is kept. For example, 3 and "reasons" give "3 reasons".
        ViewStyler.applyTextStyle(headerSubtitle, StyleableText("$numberOfReason ${data.subtitle.text}" , data.subtitle.style))
        // The up chevron marks an expanded group and the down chevron a collapsed one.
        if (isGroupVisible) {
            headerImageView.setImageResource(R.drawable.components_chevron_reason_up_icon)
        } else {
            headerImageView.setImageResource(R.drawable.components_chevron_reason_down_icon)
        }
        // The listener is replaced on each bind, so a recycled header always toggles the id of its
        // current data.
        itemView.setOnClickListener { toggleGroup(data.id) }
    }
}
