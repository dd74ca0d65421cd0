/*
 * Row for a package selector list: a labelled checkbox whose checked and enabled state, and click
 * action, come from the caller's selection state on each bind.
 */
package com.tortadex.android.components.ui.component.list.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.tortadex.delta_components.model.component.list.PackagesItemData
import com.tortadex.driver.R

internal class PackagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup) = PackagesViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.components_selector_package_item,
                parent,
                false
            )
        )
    }

    private val packageCheckbox: CheckBox =
        itemView.findViewById(R.id.components_checkbox_package_item)

    fun bind(
        data: PackagesItemData,
        isSelected: Boolean,
        shouldDisable: Boolean,
        isAllSelected: Boolean,
        markSelection: (PackagesItemData, Boolean) -> Unit,
    ) {
        // Visibility and enabled state are reset first because a recycled holder may keep values
        // from an earlier row.
        packageCheckbox.isChecked = isSelected
        packageCheckbox.text = data.label
        itemView.visibility = View.VISIBLE
        packageCheckbox.isEnabled = true
        when {
            // Once selection is disabled, unselected rows are locked and get a no-op click
            // listener. Selected rows fall through, so they can still be unchecked.
            shouldDisable && !isSelected -> {
                packageCheckbox.isEnabled = false
                packageCheckbox.setOnClickListener { }
            }
            // The all option is locked when everything is selected but it is not itself selected.
            // Its click listener is left as it was.
            data.itsAllOption && isAllSelected && !isSelected -> {
                packageCheckbox.isEnabled = false
            }
            else -> packageCheckbox.setOnClickListener { markSelection(data, !isSelected) }
        }
    }


}
