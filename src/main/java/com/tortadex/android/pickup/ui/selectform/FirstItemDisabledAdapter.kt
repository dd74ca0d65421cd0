/*
 * Backs a spinner dropdown whose first row can be made unselectable. isEnabled makes that choice,
 * and getDropDownView colours each row from the same check: grey when disabled, black otherwise.
 */
package com.tortadex.android.pickup.ui.selectform

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class FirstItemDisabledAdapter(context: Context, items: List<Any>, val disableFirstItem: Boolean) :
    ArrayAdapter<Any>(context, android.R.layout.simple_spinner_dropdown_item, items) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        // The cast relies on the root of the platform dropdown row layout being a TextView.
        val textView = view as TextView
        // Both branches set a colour because a recycled convertView keeps the colour of the row it
        // last showed.
        if (isEnabled(position)) {
            textView.setTextColor(Color.BLACK)
        } else {
            textView.setTextColor(Color.GRAY)
        }
        return view
    }

    override fun isEnabled(position: Int): Boolean {
        return !(disableFirstItem && position == 0)
    }
}
