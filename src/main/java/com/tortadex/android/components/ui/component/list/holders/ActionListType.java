/*
 * Row type for ActionComponentData under uiType "action_row": it names the row layout and wraps an
 * inflated view in an ActionListViewHolder.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.delta_components.model.component.ActionComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = ActionComponentData.class, uiType = "action_row")
public final class ActionListType extends ListRowType<ActionListViewHolder> {
    /**
     * Layout id that ListRowType.inflateAndCreate inflates into the parent before handing the view
     * to create.
     */
    private final int layout = R.layout.components_row_action;

    @Override
    public ActionListViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new ActionListViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layout;
    }
}
