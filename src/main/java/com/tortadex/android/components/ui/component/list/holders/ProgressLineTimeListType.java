/*
 * Pairs, through ListTypeConfiguration, the "progress_line_time_row" ui type with
 * ProgressLineTimeComponentData. getLayout returns its row layout id, and create wraps a given
 * view in a new ProgressLineTimeViewHolder.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.delta_components.model.component.ProgressLineTimeComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = ProgressLineTimeComponentData.class, uiType = "progress_line_time_row")
public final class ProgressLineTimeListType extends ListRowType<ProgressLineTimeViewHolder> {
    private final int layout = R.layout.components_row_progress_line_time;

    @Override
    public ProgressLineTimeViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new ProgressLineTimeViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layout;
    }
}
