/*
 * Frame view that fills its parent's width, wraps its height and inflates the input form list item
 * layout into itself when built; it keeps no fields.
 */
package com.quanerex.android.remedy.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.tortadex.driver.R

class BeneficiaryItemView : FrameLayout {
    /**
     * The one-argument form goes through the main constructor, so inflation runs on every path.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), R.layout.remedy_item_input_form_list, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        const val initialState = 0
    }
}
