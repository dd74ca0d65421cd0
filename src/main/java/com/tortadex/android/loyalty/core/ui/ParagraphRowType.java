/*
 * Declares, through its annotation, the row kind "paragraph_row" for ParagraphRowData, supplying
 * the loyalty_row_paragraph layout and wrapping each view inflated from it in a
 * ParagraphRowViewHolder.
 */
package com.tortadex.android.loyalty.core.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.ParagraphRowData;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = ParagraphRowData.class, uiType = "paragraph_row")
public final class ParagraphRowType extends ListRowType {

    public final int layoutId;

    public ParagraphRowType() {
        this.layoutId = R.layout.loyalty_row_paragraph;
    }

    @Override
    public int getLayout() {
        return this.layoutId;
    }

    /**
     * The view passed in must come from getLayout's layout, since the holder looks up its text and
     * icon ids in it.
     */
    @Override
    public ListViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new ParagraphRowViewHolder(view);
    }
}
