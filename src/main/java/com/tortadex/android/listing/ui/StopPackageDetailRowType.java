/*
 * Declares, through its ListTypeConfiguration annotation, that StopPackageDetailRowData with ui
 * type "listing_stop_package_detail_row" uses the package detail layout. getLayout returns that
 * resource, and create builds a StopPackageDetailViewHolder on each inflated view.
 */
package com.tortadex.android.listing.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.list.StopPackageDetailRowData;

/**
 * This class defines the type of package detail rows, built from
 * {@linkplain StopPackageDetailRowData}
 */
@ListTypeConfiguration(dataType = StopPackageDetailRowData.class, uiType = "listing_stop_package_detail_row")
public final class StopPackageDetailRowType extends ListRowType {

    public final int layoutRes = R.layout.listing_stop_package_detail_row_layout;

    @Override
    public int getLayout() {
        return layoutRes;
    }

    @NonNull
    @Override
    public ListViewHolder create(@NonNull View view) {
        // The inflated view must hold the left, right and extra info text ids that
        // StopPackageDetailViewHolder looks up.
        return new StopPackageDetailViewHolder(view);
    }
}
