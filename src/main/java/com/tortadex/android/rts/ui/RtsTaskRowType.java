/*
 * List row type that registers RtsTaskRowData under the task_row_component UI type. It reports
 * rts_task_row_layout as the layout for its rows and wraps each row view in an
 * RtsTaskRowViewHolder.
 */
package com.tortadex.android.rts.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.rts.model.components.RtsTaskRowData;

@ListTypeConfiguration(dataType = RtsTaskRowData.class, uiType = "task_row_component")
public final class RtsTaskRowType extends ListRowType {
    public final int layoutId;

    public RtsTaskRowType() {
        layoutId = R.layout.rts_task_row_layout;
    }

    @Override
    public final ListViewHolder create(View view) {
        // Each call creates a new holder for the given row view, and the data is bound later
        // through the holder.
        return new RtsTaskRowViewHolder(view);
    }

    @Override
    public final int getLayout() {
        return layoutId;
    }
}
