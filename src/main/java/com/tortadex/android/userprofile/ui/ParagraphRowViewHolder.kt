/*
 * Binds a ParagraphRowData to a list row. onBind sets the text and applies the optional style:
 * gravity, color, size and font. It then shows or hides each of the two icons and wires the row's
 * click handling from the data's events. setLayoutBias moves the left icon horizontally so that it
 * follows the text gravity. setupListeners clears the click listener and sets it again on every
 * bind, so a reused holder never keeps the handler from an earlier item.
 */
package com.tortadex.android.userprofile.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder
import com.tortadex.android.components.util.ViewStyler
import com.tortadex.android.deliver.ui.row.RowEventHandler
import com.tortadex.delta_components.model.component.Gravity
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.ParagraphRowData
import com.tortadex.driver.R

class ParagraphRowViewHolder(view: View) : ListViewHolder<ParagraphRowData>(view) {
    val textView: TextView = view.findViewById(R.id.user_profile_paragraph_row_text)
    val rightIconView: ImageView = view.findViewById(R.id.user_profile_paragraph_row_rigth_icon)
    val leftIconView: ImageView = view.findViewById(R.id.user_profile_paragraph_row_left_icon)

    val rowView: View = view

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onBind(
        id: String,
        data: ParagraphRowData,
        eventListener: EventTriggerListener,
        isFirstItem: Boolean
    ) {
        val paragraphData = data as ParagraphRowData

        ViewExtensions.applyText(textView, paragraphData.text)
        // When style is null, gravity, color, size and font are left as the view already has them.
        paragraphData.style?.let { style ->
            textView.gravity = ViewStyler.getGravityFlags(style.gravity)
            // Keeps the left icon aligned with the text gravity
            when (style.gravity) {
                // A bias of 0 pins the left icon to its start constraint and 1 pins it to its end;
                // any other gravity centers it at 0.5.
                Gravity.LEFT -> setLayoutBias(leftIconView, 0f)
                Gravity.RIGHT -> setLayoutBias(leftIconView, 1f)
                else -> setLayoutBias(leftIconView, 0.5f)
            }
            // Only a non-blank color is parsed, because Color.parseColor throws
            // IllegalArgumentException on a string it cannot recognize.
            if (style.color.isNullOrBlank().not()) {
                textView.setTextColor(Color.parseColor(style.color))
            }
            SessionManager2.applyTextSize(textView, style.size)
            SessionManager2.applyFontFamily(textView, style.fontFamily)
        }

        when {
            // An icon is made visible only when its data is non-null; otherwise it is set to gone,
            // so it takes no space in the layout.
            paragraphData.rightIcon != null -> {
                ViewExtensions.visible(rightIconView)
                ViewExtensions.loadImage(rightIconView, paragraphData.rightIcon!!, null)
            }
            else -> ViewExtensions.gone(rightIconView)
        }
        when {
            paragraphData.leftIcon != null -> {
                ViewExtensions.visible(leftIconView)
                ViewExtensions.loadImage(leftIconView, paragraphData.leftIcon!!, null)
            }
            else -> ViewExtensions.gone(leftIconView)
        }

        setupListeners(id, paragraphData, eventListener)
    }

    /**
     * The cast throws ClassCastException unless the view's parent gave it
     * ConstraintLayout.LayoutParams. Assigning layoutParams back makes the view lay itself out
     * again with the new bias.
     */
    fun setLayoutBias(view: View, bias: Float) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.horizontalBias = bias
        view.layoutParams = layoutParams
    }

    private fun setupListeners(
        id: String,
        data: ParagraphRowData,
        eventListener: EventTriggerListener
    ) {
        // If there are no events or no ON_CLICK entry, the row is left without a click listener.
        rowView.setOnClickListener(null)
        // Only the ON_CLICK entry is read. Its value goes to RowEventHandler along with the row id
        // and 7.
        data.postableEvents?.let { events ->

            events["ON_CLICK"]?.also {
                rowView.setOnClickListener(
                    RowEventHandler(eventListener, id, it, 7)
                )
            }

        }
    }

    override fun getDataClass(): Class<ParagraphRowData> = ParagraphRowData::class.java
}
