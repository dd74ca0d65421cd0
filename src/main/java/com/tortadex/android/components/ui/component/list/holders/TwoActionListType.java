/*
 * Registers the two-button row. The annotation links TwoActionComponentData to the
 * "two_action_component_row" UI type, getLayout supplies the layout to inflate, and create wraps
 * the inflated view in a TwoActionListViewHolder.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.delta_components.model.component.TwoActionComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import org.jetbrains.annotations.NotNull;

@ListTypeConfiguration(dataType = TwoActionComponentData.class, uiType = "two_action_component_row")
public final class TwoActionListType extends ListRowType<TwoActionListViewHolder> {

    /**
     * Fixed in the constructor and returned by getLayout.
     */
    private final int layout;

    public TwoActionListType() {
        this.layout = R.layout.components_component_two_action;
    }

    @Override
    @NotNull
    public TwoActionListViewHolder create(@NotNull View view) {
        // The view is null-checked before the holder is built around it.
        LandingUtils.checkParameterNotNull(view, "view");
        return new TwoActionListViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layout;
    }

}
