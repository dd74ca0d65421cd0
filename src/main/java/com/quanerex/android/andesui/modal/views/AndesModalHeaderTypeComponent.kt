/*
 * Builds a full modal's header row in code: a weighted title on the left and a padded close icon
 * at the end, on a white, padded background. The header type picks which of the two are shown,
 * starting with HEADER_TYPE at construction, and setCloseCallback gives the icon its only click
 * handler.
 */
package com.quanerex.android.andesui.modal.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.tortadex.driver.R
import com.quanerex.android.andesui.modal.full.headertype.AndesModalFullHeaderType
import com.quanerex.android.andesui.textview.AndesTextView
import com.quanerex.android.andesui.textview.style.SemiBoldFontWeight
import com.quanerex.android.andesui.textview.style.TitleSTextStyle

/**
 * The header of a full modal: a title and a close button, each shown or hidden by the header
 * type.
 */
class AndesModalHeaderTypeComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val title = AndesTextView(context).apply {
        setStyle(TitleSTextStyle)
        setFontWeight(SemiBoldFontWeight)
    }

    private val closeButton = ImageView(context).apply {
        setImageResource(R.drawable.andes_ui_close_20)
        contentDescription = context.getString(R.string.andes_modal_close)
        val padding = resources.getDimensionPixelSize(R.dimen.andes_modal_close_padding)
        setPadding(padding, padding, padding, padding)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.andes_bg_color_white))
        val padding = resources.getDimensionPixelSize(R.dimen.andes_modal_header_padding)
        setPadding(padding, padding, padding, padding)
        // Width 0 with weight 1 makes the title take all the space the close icon leaves, which
        // keeps the icon at the end even with a short title.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setHeaderType(HEADER_TYPE)
    }

    fun setHeaderTitle(text: String) {
        title.text = text
    }

    fun setHeaderType(type: AndesModalFullHeaderType) {
        // For example ONLY_CLOSE gives showTitle false and showClose true, while HEADER_NONE gives
        // both false and also hides the whole row.
        val showTitle = type == AndesModalFullHeaderType.TITLE_CLOSE || type == AndesModalFullHeaderType.ONLY_TITLE
        val showClose = type == AndesModalFullHeaderType.TITLE_CLOSE || type == AndesModalFullHeaderType.ONLY_CLOSE
        // The title becomes INVISIBLE, not GONE, so it keeps its weighted space and the close icon
        // stays at the end.
        title.visibility = if (showTitle) VISIBLE else INVISIBLE
        closeButton.visibility = if (showClose) VISIBLE else GONE
        visibility = if (type == AndesModalFullHeaderType.HEADER_NONE) GONE else VISIBLE
    }

    /** [callback] runs when the close button is tapped. */
    fun setCloseCallback(callback: () -> Unit) {
        // Each call replaces the previous listener; until one is set, tapping the icon does
        // nothing.
        closeButton.setOnClickListener { callback() }
    }

    companion object {
        /** The header type until one is set. */
        @JvmField
        val HEADER_TYPE = AndesModalFullHeaderType.TITLE_CLOSE
    }
}
