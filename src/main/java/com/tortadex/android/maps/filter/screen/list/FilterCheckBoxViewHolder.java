/*
 * View holder for checkbox rows: it inflates the section-row layout, whose root view bind casts to
 * CheckBox.
 */
package com.tortadex.android.maps.filter.screen.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.tortadex.driver.R;

public final class FilterCheckBoxViewHolder extends FilterViewHolder {

    public FilterCheckBoxViewHolder(LayoutInflater layoutInflater, ViewGroup container) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        super(layoutInflater.inflate(R.layout.maps_item_filter_screen_section_row, container, false));
    }

    @Override
    public void bind(Object checkBox) {
        unnamed.CameraOptionsHelper.requireNull(checkBox);
        CheckBox view = (CheckBox) itemView;
        throw null;
    }
}
