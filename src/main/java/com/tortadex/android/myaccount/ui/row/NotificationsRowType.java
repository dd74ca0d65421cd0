/*
 * Registers the notifications list row under the notifications_row UI type for
 * NotificationsRowData; getLayout supplies its layout and create wraps each inflated item view in
 * a NotificationsRowViewHolder.
 */
package com.tortadex.android.myaccount.ui.row;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.myaccount.model.row.NotificationsRowData;

@ListTypeConfiguration(dataType = NotificationsRowData.class, uiType = "notifications_row")
public final class NotificationsRowType extends ListRowType {
    /**
     * Layout whose views NotificationsRowViewHolder looks up by ID, so the two must stay in step.
     */
    public final int layoutRes = R.layout.my_account_notifications_row;

    @Override
    public final ListViewHolder create(View itemView) {
        return new NotificationsRowViewHolder(itemView);
    }

    @Override
    public final int getLayout() {
        return this.layoutRes;
    }
}
