/*
 * Row type for CheckboxRowComponentData under uiType "checkbox_row": it names the checkbox row
 * layout and wraps an inflated view in a CheckboxListViewHolder.
 */
package com.tortadex.android.components.ui.component.list.holders;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.delta_components.model.component.list.CheckboxRowComponentData;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@ListTypeConfiguration(dataType = CheckboxRowComponentData.class, uiType = "checkbox_row")
public final class CheckboxListType extends ListRowType<CheckboxListViewHolder> {
    /**
     * Layout id that ListRowType.inflateAndCreate inflates into the parent before handing the view
     * to create.
     */
    private final int layout = R.layout.components_row_checkbox;

    @Override
    public CheckboxListViewHolder create(View view) {
        LandingUtils.checkParameterNotNull(view, "view");
        return new CheckboxListViewHolder(view);
    }

    @Override
    public int getLayout() {
        return this.layout;
    }
}
