/*
 * Registers the split-paragraph row. The annotation links SplitParagraphComponentData to the
 * "split_paragraph_row" UI type, getLayout gives the row layout to inflate, and create wraps the
 * inflated view in a SplitParagraphListViewHolder.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.delta_components.model.component.SplitParagraphComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import org.jetbrains.annotations.NotNull;

@ListTypeConfiguration(dataType = SplitParagraphComponentData.class, uiType = "split_paragraph_row")
public final class SplitParagraphListType extends ListRowType<SplitParagraphListViewHolder> {

    /**
     * Set once in the constructor and returned unchanged by getLayout.
     */
    private final int layout;

    public SplitParagraphListType() {
        this.layout = R.layout.components_row_split_paragraph;
    }

    @Override
    @NotNull
    public SplitParagraphListViewHolder create(@NotNull View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new SplitParagraphListViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layout;
    }

}
