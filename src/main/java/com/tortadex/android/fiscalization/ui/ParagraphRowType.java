/*
 * Registers the list row type for paragraph_row data. It supplies the fiscalization paragraph row
 * layout and creates a ParagraphRowViewHolder for each inflated view, and that holder does all of
 * the binding.
 */
package com.tortadex.android.fiscalization.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.delta_components.model.component.list.ParagraphRowData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = ParagraphRowData.class, uiType = "paragraph_row")
public final class ParagraphRowType extends ListRowType {
    public final int layoutRes = R.layout.fiscalization_paragraph_row_layout;

    @Override
    public ListViewHolder create(View view) {
        // Rejects a null view before the holder's constructor looks up its child views.
        LandingUtils.checkNotNullParameter(view, "view");
        return new ParagraphRowViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layoutRes;
    }
}
