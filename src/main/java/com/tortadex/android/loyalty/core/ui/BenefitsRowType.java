/*
 * Ties ItemBenefitsComponent data to the "loyalty_item_benefits_row" list row type, which inflates
 * the item benefit layout and wraps each inflated view in an ItemBenefitViewHolder.
 */
package com.tortadex.android.loyalty.core.ui;

import android.view.View;

import com.tortadex.android.components.ui.component.list.ListTypeConfiguration;
import com.tortadex.android.components.ui.component.list.holders.ListRowType;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.ItemBenefitsComponent;

/**
 * Row type definition for individual item benefit components.
 * Marked with the UI type "loyalty_item_benefits_row".
 */

@ListTypeConfiguration(dataType = ItemBenefitsComponent.class, uiType = "loyalty_item_benefits_row")
public final class BenefitsRowType extends com.tortadex.android.components.ui.component.list.holders.ListRowType {
    /**
     * Fixed by the instance initializer; getLayout hands it back unchanged.
     */
    public final int layoutRes;

    {
        this.layoutRes = R.layout.loyalty_item_benefit;
    }

    /**
     * Checks the view for null, then returns a fresh holder for that view on each call.
     */
    @Override
    public final ListViewHolder create(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        return new ItemBenefitViewHolder(view);
    }

    @Override
    public final int getLayout() {
        return layoutRes;
    }
}
