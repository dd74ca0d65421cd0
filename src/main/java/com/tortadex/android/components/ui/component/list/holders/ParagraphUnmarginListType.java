/*
 * Pairs, through ListTypeConfiguration, the "paragraph_row_unmargin" ui type with
 * ParagraphNoMarginRowData. getLayout gives the layout id for that row, and create wraps a given
 * view in a ParagraphUnmarginListViewHolder.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.delta_components.model.component.list.ParagraphNoMarginRowData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = ParagraphNoMarginRowData.class, uiType = "paragraph_row_unmargin")
public final class ParagraphUnmarginListType extends ListRowType<ParagraphUnmarginListViewHolder> {
    private final int layout = R.layout.components_row_paragraph_unmargin;

    @Override
    public ParagraphUnmarginListViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        // A new holder on each call; its constructor looks up the row's child views in this view.
        return new ParagraphUnmarginListViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layout;
    }
}
