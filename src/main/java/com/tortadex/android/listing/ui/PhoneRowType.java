/*
 * Registers the phone row: items whose data is PhoneRowData and whose UI type is
 * phone_row_component inflate the listing_phone_row layout and are bound by a
 * SellerDeliveriesRowHolder.
 */
package com.tortadex.android.listing.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.PhoneRowData;

@ListTypeConfiguration(dataType = PhoneRowData.class, uiType = "phone_row_component")
public final class PhoneRowType extends ListRowType {

    @Override
    public int getLayout() {
        return layoutRes;
    }

    @Override
    public ListViewHolder create(View view) {
        // Each call returns a new holder for the given view. This type keeps no state apart from
        // the layout id.
        return new SellerDeliveriesRowHolder(view);
    }

    public final int layoutRes = R.layout.listing_phone_row;
}
