/*
 * Registers the "boosters_two_paragraph_component" list type for TwoParagraphRowData, giving the
 * framework the layout to inflate. The create factory wraps the inflated view in a
 * TwoParagraphRowViewHolder, following the same pattern as ParagraphRowType.
 */
package com.tortadex.android.boosters.ui;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.boosters.model.TwoParagraphRowData;
import com.tortadex.driver.R;

@ListTypeConfiguration(uiType = "boosters_two_paragraph_component", dataType = TwoParagraphRowData.class)
public final class TwoParagraphRowType extends ListRowType {
    public final int layout = R.layout.boosters_two_paragraph_row;

    @Override
    public final ListViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        // A new holder per call; its constructor expects the inflated layout to contain the
        // two-paragraph child view.
        return new TwoParagraphRowViewHolder(view);
    }

    @Override
    public final int getLayout() {
        return this.layout;
    }
}
