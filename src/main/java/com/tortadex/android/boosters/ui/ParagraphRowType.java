/*
 * Registers the "paragraph_row" list type for ParagraphRowData and gives the list framework the
 * layout resource to inflate. The framework then passes the inflated view to create, which wraps
 * it in a ParagraphRowViewHolder.
 */
package com.tortadex.android.boosters.ui;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.boosters.model.ParagraphRowData;
import com.tortadex.driver.R;

@ListTypeConfiguration(uiType = "paragraph_row", dataType = ParagraphRowData.class)
public final class ParagraphRowType extends ListRowType {
    public final int layout = R.layout.boosters_row_paragraph;

    @Override
    public final ListViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        // Each call returns a new holder, and the holder looks up its text and icon children by id
        // inside this view.
        return new ParagraphRowViewHolder(view);
    }

    @Override
    public final int getLayout() {
        return this.layout;
    }
}
