/*
 * Registers a list row type for scanned_list_header data, with a layout resource fixed at
 * construction and a create method that wraps a given row view in a ScannedListHeaderHolder.
 */
package com.tortadex.android.its.ui;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.its.model.component.ScannedListHeaderComponentData;

import org.jetbrains.annotations.NotNull;

@ListTypeConfiguration(
        dataType = ScannedListHeaderComponentData.class,
        uiType = "scanned_list_header"
)
public final class ScannedListHeaderRowType extends ListRowType {
    /**
     * Set once in the constructor to into_station_scanned_list_header_layout and returned
     * unchanged by getLayout.
     */
    public final int layoutRes;

    @NotNull
    @Override
    public final ListViewHolder create(@NotNull View view) {
        LandingUtils.checkParameterIsNotNull(view, "view");
        return new ScannedListHeaderHolder(view);
    }

    @Override
    public final int getLayout() {
        return this.layoutRes;
    }

    public ScannedListHeaderRowType() {
        this.layoutRes = R.layout.into_station_scanned_list_header_layout;
    }
}
