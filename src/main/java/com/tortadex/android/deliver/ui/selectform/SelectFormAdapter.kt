/*
 * Spinner adapter over nullable strings that can make the first row unselectable. When
 * disableFirst is true, row 0 reports disabled and is drawn gray in the dropdown. Every other row
 * is enabled and drawn black.
 */
package com.tortadex.android.deliver.ui.selectform

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class SelectFormAdapter(
    context: Context, list: List<String?>,
    val disableFirst: Boolean,

    ) :
    ArrayAdapter<String?>(
        context,
        android.R.layout.simple_spinner_dropdown_item,
        list
    ) {
    /**
     * Colours the framework-made dropdown row by the result of isEnabled. The cast to TextView
     * works because simple_spinner_dropdown_item inflates a text view.
     */
    override fun getDropDownView(
        position: Int, convertView: View?,
        parent: ViewGroup
    ): View {
        val view = super.getDropDownView(position, convertView, parent)
        val tv = view as TextView
        if (isEnabled(position)) {
            tv.setTextColor(Color.BLACK)
        } else {
            tv.setTextColor(Color.GRAY)
        }
        return view
    }

    /**
     * With disableFirst true, position 0 gives false and position 1 gives true. With disableFirst
     * false, every position is enabled.
     */
    override fun isEnabled(position: Int): Boolean {
        return if (disableFirst && position == 0) false else true
    }
}
