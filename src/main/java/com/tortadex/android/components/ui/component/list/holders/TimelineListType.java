/*
 * Registers the timeline row. The annotation links TimelineComponent to the "timeline_row" UI
 * type, getLayout supplies the layout to inflate, and create wraps the inflated view in a
 * TimelineViewHolder.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.delta_components.model.component.TimelineComponent;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import org.jetbrains.annotations.NotNull;

@ListTypeConfiguration(dataType = TimelineComponent.class, uiType = "timeline_row")
public final class TimelineListType extends ListRowType<TimelineViewHolder> {

    /**
     * Fixed in the constructor and returned by getLayout.
     */
    private final int layout;

    public TimelineListType() {
        this.layout = R.layout.components_row_timeline;
    }

    @Override
    @NotNull
    public TimelineViewHolder create(@NotNull View view) {
        // The view is null-checked before the holder is built around it.
        LandingUtils.checkParameterNotNull(view, "view");
        return new TimelineViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layout;
    }

}
