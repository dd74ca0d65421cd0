/*
 * Row type for ParagraphRowData under uiType "paragraph_row": it names the paragraph row layout
 * and wraps an inflated view in a ParagraphListViewHolder.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.delta_components.model.component.list.ParagraphRowData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = ParagraphRowData.class, uiType = "paragraph_row")
public final class ParagraphListType extends ListRowType<ParagraphListViewHolder> {
    /**
     * Layout id that ListRowType.inflateAndCreate inflates into the parent before handing the view
     * to create.
     */
    private final int layout = R.layout.components_row_paragraph;

    @Override
    public ParagraphListViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new ParagraphListViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layout;
    }
}
