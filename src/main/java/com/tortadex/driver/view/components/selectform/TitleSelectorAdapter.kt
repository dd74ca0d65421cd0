/*
 * Adapts a list of strings for a spinner in which position 0 can act as a title. isTitlePosition
 * decides this, isEnabled makes that row unselectable, and getDropDownView draws it grey while the
 * other rows are black.
 */
package com.tortadex.driver.view.components.selectform

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class TitleSelectorAdapter(context: Context, resource: Int, items: List<String>, private val hasTitle: Boolean): ArrayAdapter<String>(context, resource, items) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View{
        // The cast needs the row layout's root to be a TextView, as with the
        // simple_spinner_dropdown_item that SelectFormComponentLayout passes.
        val view =  super.getDropDownView(position, convertView, parent) as TextView

        if(isEnabled(position)){
            view.setTextColor(Color.BLACK)
        }else{
            view.setTextColor(Color.GRAY)
        }

        return view
    }

    override fun isEnabled(position: Int): Boolean {
        return !isTitlePosition(position)
    }

    fun isTitlePosition(position: Int):Boolean{
        return position==0&&hasTitle
    }
}
