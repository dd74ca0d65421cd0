/*
 * Pairs the "separator_row" ui type with SeparatorComponentData from the model.component package
 * through ListTypeConfiguration. getLayout returns the separator row layout, and create wraps a
 * given view in a new SeparatorListViewHolder.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.delta_components.model.component.SeparatorComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = SeparatorComponentData.class, uiType = "separator_row")
public final class SeparatorListType extends ListRowType<SeparatorListViewHolder> {
    private final int layout = R.layout.components_row_separator;

    @Override
    public SeparatorListViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new SeparatorListViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layout;
    }
}
