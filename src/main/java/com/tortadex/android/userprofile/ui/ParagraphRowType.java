/*
 * Registers the row type that renders paragraph_row data. It supplies the
 * user_profile_paragraph_row layout and wraps each inflated view in a ParagraphRowViewHolder.
 */
package com.tortadex.android.userprofile.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.delta_components.model.component.list.ParagraphRowData;
import com.tortadex.driver.R;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * This annotation pairs the ParagraphRowData model with the paragraph_row ui type for this row
 * type.
 */
@ListTypeConfiguration(
        dataType = ParagraphRowData.class,
        uiType = "paragraph_row"
)
public final class ParagraphRowType extends ListRowType {

    public final int layoutRes;

    public ParagraphRowType() {
        this.layoutRes = R.layout.user_profile_paragraph_row;
    }

    @Override
    public int getLayout() { return this.layoutRes; }

    @Override
    public ListViewHolder create(View view) {
        // A null view fails this check before any holder is built.
        LandingUtils.checkParameterNotNull(view, "view");
        return new ParagraphRowViewHolder(view);
    }
}
