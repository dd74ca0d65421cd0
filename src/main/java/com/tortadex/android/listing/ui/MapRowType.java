/*
 * Registers the map row for the list: items whose data is MapRowData and whose UI type is
 * listing_map_row use the stop map layout and are bound by a MapRowViewHolder.
 */
package com.tortadex.android.listing.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.MapRowData;

@ListTypeConfiguration(dataType = MapRowData.class, uiType = "listing_map_row")
public final class MapRowType extends ListRowType {

    /**
     * Each call builds a new holder for the given item view, and that holder starts loading its
     * map at once.
     */
    @Override
    public ListViewHolder create(View itemView) {
        return new MapRowViewHolder(itemView);
    }

    @Override
    public int getLayout() {
        return layoutRes;
    }

    public final int layoutRes = R.layout.listing_stop_map_row_layout;
}
