/*
 * Registers the profile information list row under the profile_information_row UI type for
 * ProfileInformationRowData, giving its layout resource and creating a
 * ProfileInformationRowViewHolder for each inflated item view.
 */
package com.tortadex.android.myaccount.ui.row;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.myaccount.model.row.ProfileInformationRowData;

@ListTypeConfiguration(dataType = ProfileInformationRowData.class, uiType = "profile_information_row")
public final class ProfileInformationRowType extends ListRowType {
    /**
     * The layout must provide the name and value text views that ProfileInformationRowViewHolder
     * looks up by ID.
     */
    public final int layoutRes = R.layout.my_account_profile_information_row;

    @Override
    public final ListViewHolder create(View itemView) {
        return new ProfileInformationRowViewHolder(itemView);
    }

    @Override
    public final int getLayout() {
        return this.layoutRes;
    }
}
