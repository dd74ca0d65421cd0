/*
 * Declares, through its ListTypeConfiguration annotation, that StopCompactRowData with ui type
 * "listing_stop_compact_row" is shown with the compact stop layout. getLayout supplies that layout
 * resource, and create wraps each inflated view in a StopCompactViewHolder.
 */
package com.tortadex.android.listing.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.list.StopCompactRowData;

/**
 * This class defines the type of compact stop rows, built from
 * {@linkplain StopCompactRowData}
 */
@ListTypeConfiguration(dataType = StopCompactRowData.class, uiType = "listing_stop_compact_row")
public final class StopCompactRowType extends ListRowType {

    public final int layoutRes = R.layout.listing_stop_compact_row_layout;

    @Override
    public int getLayout() {
        return layoutRes;
    }

    /**
     * Called with a view inflated from the layout above, which must contain the ids
     * StopCompactViewHolder looks up.
     */
    @NonNull
    @Override
    public ListViewHolder create(@NonNull View view) {
        return new StopCompactViewHolder(view);
    }
}
