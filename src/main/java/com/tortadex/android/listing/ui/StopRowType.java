/*
 * Declares, through its ListTypeConfiguration annotation, that StopRowData with ui type
 * "listing_stop_row" uses the stop row layout. getLayout returns that layout resource, and create
 * wraps each inflated view in a StopListViewHolder.
 */
package com.tortadex.android.listing.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.list.StopRowData;

/**
 * This class defines the type of stop item rows, built from
 * {@linkplain StopRowData}
 */
@ListTypeConfiguration(dataType = StopRowData.class, uiType = "listing_stop_row")
public final class StopRowType extends ListRowType {

    public final int layoutRes = R.layout.listing_stop_row_layout;

    @Override
    public int getLayout() {
        return layoutRes;
    }

    @NonNull
    @Override
    public ListViewHolder create(@NonNull View view) {
        // The holder built here is StopListViewHolder, which receives the view inflated from the
        // stop row layout.
        return new StopListViewHolder(view);
    }
}
