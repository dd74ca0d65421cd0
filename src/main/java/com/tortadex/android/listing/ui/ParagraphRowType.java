/*
 * Registers the paragraph row: items whose data is ParagraphRowData and whose UI type is
 * paragraph_row inflate the listing_row_paragraph layout and are bound by a
 * ParagraphRowViewHolder.
 */
package com.tortadex.android.listing.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.delta_components.model.component.list.ParagraphRowData;
import com.tortadex.driver.R;

@ListTypeConfiguration(dataType = ParagraphRowData.class, uiType = "paragraph_row")
public final class ParagraphRowType extends ListRowType {

    @Override
    public int getLayout() {
        return layoutRes;
    }

    @Override
    public ListViewHolder create(View itemView) {
        // Each call returns a new holder for the given view, and that holder looks up its text and
        // icon views straight away.
        return new ParagraphRowViewHolder(itemView);
    }

    public final int layoutRes = R.layout.listing_row_paragraph;

}
