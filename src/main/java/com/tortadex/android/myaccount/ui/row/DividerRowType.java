/*
 * Registers the divider list row under the divider_row UI type for DividerRowData, supplying the
 * divider layout resource and a DividerRowViewHolder built on each inflated item view.
 */
package com.tortadex.android.myaccount.ui.row;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.myaccount.model.row.DividerRowData;

@ListTypeConfiguration(dataType = DividerRowData.class, uiType = "divider_row")
public final class DividerRowType extends ListRowType {
    /**
     * Returned unchanged by getLayout; the view inflated from it must contain the divider view
     * that DividerRowViewHolder looks up.
     */
    public final int layoutRes = R.layout.my_account_divider_row;

    @Override
    public final ListViewHolder create(View itemView) {
        return new DividerRowViewHolder(itemView);
    }

    @Override
    public final int getLayout() {
        return this.layoutRes;
    }
}
