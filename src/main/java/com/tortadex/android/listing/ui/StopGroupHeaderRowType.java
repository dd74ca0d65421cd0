/*
 * Declares, through its ListTypeConfiguration annotation, that StopGroupHeaderRowData with ui type
 * "group_header_row" uses the stop group header layout. getLayout returns that layout resource,
 * and create wraps each inflated view in a StopGroupHeaderViewHolder.
 */
package com.tortadex.android.listing.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.list.StopGroupHeaderRowData;

/**
 * This class defines the type of group header rows, built from
 * {@linkplain StopGroupHeaderRowData}
 */
@ListTypeConfiguration(dataType = StopGroupHeaderRowData.class, uiType = "group_header_row")
public final class StopGroupHeaderRowType extends ListRowType {

    public final int layoutRes = R.layout.listing_stop_group_header_row_layout;

    @Override
    public int getLayout() {
        return layoutRes;
    }

    @NonNull
    @Override
    public ListViewHolder create(@NonNull View view) {
        // The view passed in must come from the layout above, because the holder looks up its
        // title, subtitle and chevron ids there.
        return new StopGroupHeaderViewHolder(view);
    }
}
