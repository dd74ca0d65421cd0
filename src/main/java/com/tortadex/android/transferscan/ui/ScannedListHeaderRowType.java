/*
 * Registers the scanned-list header as a list row type. The annotation links
 * ScannedListHeaderComponentData and the "scanned_list_header" UI type to this class. The class
 * supplies the header layout and wraps each inflated row view in a ScannedListHeaderViewHolder.
 */
package com.tortadex.android.transferscan.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.transferscan.model.component.ScannedListHeaderComponentData;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * The scanned list header.
 */
@ListTypeConfiguration(
    dataType = ScannedListHeaderComponentData.class,
    uiType = "scanned_list_header"
)
public final class ScannedListHeaderRowType extends ListRowType {
    public final int layout;

    public ScannedListHeaderRowType() {
        layout = R.layout.transfer_scan_scanned_list_header_layout;
    }

    @Override
    public final ListViewHolder create(final View view) {
        // The view must not be null, because the holder's constructor looks up the title, icon and
        // subtitle views inside it.
        LandingUtils.checkNotNullParameter(view, "view");
        return new ScannedListHeaderViewHolder(view);
    }

    @Override
    public final int getLayout() {
        return layout;
    }
}
