/*
 * Frame view for one checkbox option in an input form, inflated from the checkbox item layout at
 * full width and content height, with its title and description text views looked up once in the
 * constructor.
 */
package com.quanerex.android.remedy.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.tortadex.driver.R

class InputFormCheckboxItem : FrameLayout {
    /**
     * The constructor does not set this; it stays null until a caller assigns it.
     */
    var checkbox: ValueHolder? = null
    val checkboxText: TextView
    val checkboxDescription: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), R.layout.remedy_checkbox_list_item, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The lookups must follow the inflate call, since these views exist only once the layout
        // is inflated into this frame.
        checkboxText = findViewById(R.id.checkbox_text)
        checkboxDescription = findViewById(R.id.checkbox_description)
    }

    companion object {
        const val initialState = 0
    }
}
