/*
 * Registers a list row type that pairs SelectableParagraphRowData with the
 * "selectable_paragraph_row" UI type. It supplies the row's layout resource and wraps each
 * inflated view in a SelectableParagraphViewHolder.
 */
package com.tortadex.android.listing.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.list.SelectableParagraphRowData;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = SelectableParagraphRowData.class, uiType = "selectable_paragraph_row")
public final class SelectableParagraphRowType extends ListRowType {
    public final int layoutRes = R.layout.listing_row_selectable_paragraph;

    @Override // com.tortadex.android.components.ui.component.list.holders.ListRowType
    public final int getLayout() {
        return this.layoutRes;
    }

    @Override // com.tortadex.android.components.ui.component.list.holders.ListRowType
    public final ListViewHolder create(View view) {
        // A null view is rejected before the holder is built.
        LandingUtils.checkParameterNotNull(view, "view");
        return new SelectableParagraphViewHolder(view);
    }
}
